/*
 * Handles the reply to unlocking a number. A success confirms with a toast and reloads the numbers
 * and the user data. Server errors and connection errors both open the coins dialog.
 */
package receive.sms.verification.ui.fragment.numbers

import android.widget.Toast
import app.core.ApiResult
import extensions.LiveDataExtensions
import receive.sms.verification.ui.activity.main.MainActivity

class UnlockResultObserver(private val fragment: NumbersFragment) : (Any) -> Unit {

    override fun invoke(value: Any) {
        // The cast throws a ClassCastException for any value that is not an ApiResult; the type
        // parameter is not checked.
        val result = value as ApiResult<*>
        when (result) {
            is ApiResult.Success2 -> {
                Toast.makeText(fragment.requireContext(), "Number unlocked", Toast.LENGTH_LONG).show()
                // After unlocking, reloads numbers from 0 and refreshes user data through
                // MainActivity, so the host activity must be MainActivity.
                fragment.viewModel.getNumbers(0)
                // A NumbersObserver is attached here so that the reloaded list reaches the screen.
                LiveDataExtensions.observe(fragment, fragment.viewModel.numbersLiveData, NumbersObserver(fragment))

                (fragment.requireActivity() as MainActivity).fetchUserData()
            }

            is ApiResult.Error2 -> {
                // Any Error2 is answered with the coins dialog.
                fragment.showCoinsDialog()
            }

            is ApiResult.ConnectionError -> {
                fragment.showCoinsDialog()
                Toast.makeText(fragment.requireContext(), result.message, Toast.LENGTH_LONG).show()
            }

            else -> {}
        }
    }
}
