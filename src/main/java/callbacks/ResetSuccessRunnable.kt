package callbacks

import android.view.View
import receive.sms.verification.ui.fragment.messages.MessagesFragment

/**
 * Hides the "success" text after a guest's local gift.
 */
class ResetSuccessRunnable(private val fragment: MessagesFragment) : Runnable {
    override fun run() {
        fragment.binding.dateText.visibility = View.GONE
    }
}
