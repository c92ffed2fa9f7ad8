package numbers

import android.view.View
import receive.sms.verification.ui.fragment.numbers.NumbersFragment

/**
 * Sets tvMessage to GONE only if it is VISIBLE; views already INVISIBLE or GONE are left
 * unchanged.
 */
class HideOverlayRunnable(private val fragment: NumbersFragment) : Runnable {
    override fun run() {
        if (fragment.binding.tvMessage.visibility == View.VISIBLE) {
            fragment.binding.tvMessage.visibility = View.GONE
        }
    }
}
