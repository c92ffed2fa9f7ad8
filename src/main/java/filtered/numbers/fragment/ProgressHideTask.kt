/*
 * Hides the fragment's tvMessage view when it is visible; being a Runnable, it can be handed to a
 * handler or view post.
 */
package filtered.numbers.fragment

import androidx.core.view.isVisible
import receive.sms.verification.ui.fragment.filtered_numbers.FilteredNumbersFragment

class ProgressHideTask(
    private val fragment: FilteredNumbersFragment
) : Runnable {
    override fun run() {
        if (fragment.binding.tvMessage.isVisible) {
            fragment.binding.tvMessage.isVisible = false
        }
    }
}
