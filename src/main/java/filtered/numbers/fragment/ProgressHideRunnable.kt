/*
 * As a Runnable to post for later, hides the fragment's tvMessage view only when that view is
 * currently visible.
 */
package filtered.numbers.fragment

import androidx.core.view.isVisible
import receive.sms.verification.ui.fragment.filtered_numbers.FilteredNumbersFragment

class ProgressHideRunnable(
    private val fragment: FilteredNumbersFragment
) : Runnable {
    override fun run() {
        if (fragment.binding.tvMessage.isVisible) {
            fragment.binding.tvMessage.isVisible = false
        }
    }
}
