/*
 * Requests a number for the chosen country, second country and operator filters when the user's
 * balance is not zero. It then observes numberLiveData with MessagesFragmentNumberObserver for the
 * result. A zero balance opens CoinsDialog instead and sends nothing.
 */
package receive.sms.verification.ui.fragment.messages

import extensions.observe
import kotlin.jvm.internal.Lambda
import app.core.SessionState
import receive.sms.verification.R
import receive.sms.verification.util.CoinsDialog

internal class RequestNumberAction(@JvmField val fragment: MessagesFragment) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        with(fragment) {
            // A signed-in user is required, because currentUser!! throws NullPointerException when
            // there is none.
            val currentUser = SessionState.currentUser!!
            val f = currentUser.balance
            // Only an exact zero balance blocks the request. Any other value, even a negative one,
            // goes through.
            if (f == 0.0)
                CoinsDialog(requireActivity(), getString(R.string.enough_balance), getString(R.string.ok)).showNoEnoughCoinsDialog()
            else {
                // All three filters must already be set. A null one throws before any request is
                // made.
                mainViewModel().getNumber(
                    countryFilter!!, countryFilter2!!, operatorFilter!!
                )
                observe(mainViewModel().numberLiveData, MessagesFragmentNumberObserver(this))
            }
        }
        return Unit
    }
}
