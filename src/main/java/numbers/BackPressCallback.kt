/*
 * On back press, while llPrivate is visible, switches to the free tab through selectFreeTab(true);
 * otherwise it pops the navigation back stack.
 */
package numbers

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import receive.sms.verification.ui.fragment.numbers.NumbersFragment

class BackPressCallback(private val fragment: NumbersFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.binding.llPrivate.visibility == View.VISIBLE) {
            fragment.selectFreeTab(true)
        } else {
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }

}
