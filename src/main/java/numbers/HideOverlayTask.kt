package numbers

import android.view.View
import receive.sms.verification.ui.fragment.numbers.NumbersFragment

/**
 * Runnable that collapses the visible tvMessage to GONE, leaving it untouched in any other
 * visibility state.
 */
class HideOverlayTask(private val fragment: NumbersFragment) : Runnable {
    override fun run() {
        if ((fragment.binding.tvMessage.visibility == View.VISIBLE)) {
            fragment.binding.tvMessage.visibility = View.GONE
        }
    }
}
