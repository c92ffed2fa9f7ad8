package callbacks

import android.view.View
import receive.sms.verification.ui.fragment.messages.MessagesFragment

/**
 * Hides the "claimed" text the gift shows when today's gift is already taken.
 */
class ResetClaimRunnable(private val fragment: MessagesFragment) : Runnable {
    override fun run() {
        fragment.binding.dateText.visibility = View.GONE
    }
}
