package callbacks

import android.view.View
import receive.sms.verification.ui.fragment.messages.MessagesFragment

/**
 * Hides the "claimed" text a guest sees on a second tap the same day.
 */
class ShowClaimedRunnable(private val fragment: MessagesFragment) : Runnable {
    override fun run() {
        fragment.binding.dateText.visibility = View.GONE
    }
}
