/*
 * Handles the get-number tap on the countries screen. It checks the session user's balance and
 * shows the no-coins dialog at zero. Otherwise it asks the view model for a number with the
 * selected country, service and operator, then observes numberLiveData with NumberResultObserver,
 * which handles loading, the result and errors.
 */
package receive.sms.verification.ui.fragment.countries

import extensions.observe
import kotlin.jvm.internal.Lambda
import receive.sms.verification.R
import receive.sms.verification.util.CoinsDialog
import app.core.SessionState

class GetNumberClickListener internal constructor(private val fragment: CountriesFragment) :
    Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // Only an exact zero balance blocks the request; any other value, including a negative
        // one, goes ahead.
        if (SessionState.currentUser!!.balance == 0.0) {
            CoinsDialog(
                fragment.requireActivity(), fragment.getString(R.string.enough_balance), fragment.getString(R.string.ok)
            ).showNoEnoughCoinsDialog()
        } else {
            // Country, service and operator must all be selected here; a null one throws.
            fragment.viewModel.getNumber(
                fragment.selectedCountry!!,
                fragment.selectedService!!,
                fragment.selectedOperator!!
            )

            // Each tap passes a new result handler to the number live data.
            fragment.observe(fragment.viewModel.numberLiveData, NumberResultObserver(fragment))
        }
    }
}
