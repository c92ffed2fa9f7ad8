/*
 * Hides the fragment's tvMessage view if it is currently visible; as a Runnable it can be posted
 * to run later.
 */
package filtered.numbers.fragment

import androidx.core.view.isVisible
import receive.sms.verification.ui.fragment.filtered_numbers.FilteredNumbersFragment

class ProgressHideLambda(
    private val fragment: FilteredNumbersFragment
) : Runnable {
    override fun run() {
        if (fragment.binding.tvMessage.isVisible) {
            fragment.binding.tvMessage.isVisible = false
        }
    }
}
