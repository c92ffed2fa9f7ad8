/*
 * Hides the messages screen's date text when a posted delay runs out, provided the text is still
 * showing.
 */
package app.scheduling

import android.view.View
import receive.sms.verification.ui.fragment.messages.MessagesFragment

/**
 * Runs one of several deferred actions on [target], chosen by [kind]. Only the messages screen's
 * action is left: it hides the gift's "success" text, e.g. `HideClaimSuccessRunnable(3, fragment)` posted
 * after a claim. (Kinds 0-2 were library code merged into this class: WorkManager's
 * DelayMetCommandHandler, Facebook's DeviceAuthDialog and PayPal's snapping RecyclerView.)
 */
class HideClaimSuccessRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        // target must be a MessagesFragment, or this cast throws ClassCastException when the
        // runnable runs.
        val fragment = target as MessagesFragment
        // Acts only when the text is VISIBLE, so INVISIBLE is left as it is.
        if (fragment.binding.dateText.visibility == View.VISIBLE) {
            // GONE also gives the text's space back to the layout.
            fragment.binding.dateText.visibility = View.GONE
        }
    }
}
