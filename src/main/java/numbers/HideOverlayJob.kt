package numbers

import android.view.View
import receive.sms.verification.ui.fragment.numbers.NumbersFragment

/**
 * Hides the fragment's tvMessage by setting it to GONE, but only when it is currently VISIBLE.
 */
class HideOverlayJob(private val fragment: NumbersFragment) : Runnable {
    override fun run() {
        if (fragment.binding.tvMessage.visibility == View.VISIBLE) {
            fragment.binding.tvMessage.visibility = View.GONE
        }
    }
}
