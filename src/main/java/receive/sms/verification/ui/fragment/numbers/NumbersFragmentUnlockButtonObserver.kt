package receive.sms.verification.ui.fragment.numbers

import android.widget.Toast
import app.core.Result2
import extensions.LiveDataExtensions
import receive.sms.verification.ui.activity.main.MainActivity

class NumbersFragmentUnlockButtonObserver(private val f: NumbersFragment) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        val result = p1 as Result2<*>
        when (result) {
            is Result2.Success2 -> {
                Toast.makeText(f.requireContext(), "Number unlocked", Toast.LENGTH_LONG).show()
                // After unlocking, reloads numbers from 0 and refreshes user data through
                // MainActivity, so the host activity must be MainActivity.
                f.viewModel.getNumbers(0)
                LiveDataExtensions.observe(f, f.viewModel.numbersLiveData, NumbersFragmentUnlockNumberObserver(f))

                (f.requireActivity() as MainActivity).fetchUserData()
            }

            is Result2.Error2 -> {
                // Any Error2 is answered with the coins dialog.
                f.showCoinsDialog()
            }

            is Result2.ConnectionError -> {
                f.showCoinsDialog()
                Toast.makeText(f.requireContext(), result.message, Toast.LENGTH_LONG).show()
            }

            else -> {}
        }
    }
}
