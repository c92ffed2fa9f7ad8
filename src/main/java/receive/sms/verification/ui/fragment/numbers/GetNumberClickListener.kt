/*
 * Handles a tap on Get Number in the private tab. With a zero session balance it shows the coins
 * dialog; otherwise it requests a number for the three current picks and observes the reply
 * through NumberResultObserver.
 */
package receive.sms.verification.ui.fragment.numbers

import app.core.SessionState
import extensions.LiveDataExtensions
import receive.sms.verification.R
import receive.sms.verification.util.CoinsDialog

class GetNumberClickListener(private val fragment: NumbersFragment) : (Unit) -> Unit {
    override fun invoke(click: Unit) {
        fragment.run {
            // Needs a signed-in user and all three picks, which the button wiring in
            // initPrivatePickers checks before calling this.
            val currentBalance = SessionState.currentUser!!.balance
            // Only an exactly zero balance stops here with the coins dialog; any other value goes
            // on to the request.
            if (currentBalance == 0.0) {
                CoinsDialog(requireActivity(), getString(R.string.enough_balance), getString(R.string.ok)).showNoEnoughCoinsDialog()
                return@run
            }
            viewModel.getNumber(selectedCountry!!, selectedService!!, selectedOperator!!)
            // Each call registers NumberResultObserver on numberLiveData to handle the
            // response.
            LiveDataExtensions.observe(this@run, viewModel.numberLiveData, NumberResultObserver(fragment))
        }
    }
}
