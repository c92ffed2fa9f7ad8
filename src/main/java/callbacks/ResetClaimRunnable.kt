/*
 * Posted with a delay to clear the gift's status text from the messages screen.
 */
package callbacks

import android.view.View
import receive.sms.verification.ui.fragment.messages.MessagesFragment

/**
 * Hides the gift's status text ("claimed" or "success") on the messages screen; the gift's three
 * delayed hides ([ResetSuccessRunnable], [ShowClaimedRunnable]) are this runnable.
 */
class ResetClaimRunnable(private val fragment: MessagesFragment) : Runnable {
    override fun run() {
        // Hides unconditionally, whatever the current visibility.
        fragment.binding.dateText.visibility = View.GONE
    }
}
