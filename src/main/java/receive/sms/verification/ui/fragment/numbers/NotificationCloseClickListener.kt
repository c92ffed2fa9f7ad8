/*
 * Hides the notification card when its close icon is tapped and leaves the notification button as
 * it is.
 */
package receive.sms.verification.ui.fragment.numbers

import android.view.View

internal class NotificationCloseClickListener(private val fragment: NumbersFragment) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Always hides the notification card, whatever its current state.
        fragment.binding.cvNotification.visibility = View.GONE
    }
}
