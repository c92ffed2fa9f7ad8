package receive.sms.verification.ui.fragment.numbers

import android.widget.Toast
import app.core.ApiResult
import extensions.LiveDataExtensions
import receive.sms.verification.ui.activity.main.MainActivity

class NumbersFragmentUnlockButtonObserver(private val f: NumbersFragment) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        val result = p1 as ApiResult<*>
        when (result) {
            is ApiResult.Success2 -> {
                Toast.makeText(f.requireContext(), "Number unlocked", Toast.LENGTH_LONG).show()
                // After unlocking, reloads numbers from 0 and refreshes user data through
                // MainActivity, so the host activity must be MainActivity.
                f.viewModel.getNumbers(0)
                LiveDataExtensions.observe(f, f.viewModel.numbersLiveData, NumbersFragmentUnlockNumberObserver(f))

                (f.requireActivity() as MainActivity).fetchUserData()
            }

            is ApiResult.Error2 -> {
                // Any Error2 is answered with the coins dialog.
                f.showCoinsDialog()
            }

            is ApiResult.ConnectionError -> {
                f.showCoinsDialog()
                Toast.makeText(f.requireContext(), result.message, Toast.LENGTH_LONG).show()
            }

            else -> {}
        }
    }
}
