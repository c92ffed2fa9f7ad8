/*
 * Shows or hides the notification card on each tap of the notification button, which
 * NotificationsObserver shows only when at least one notification came back.
 */
package receive.sms.verification.ui.fragment.numbers

import android.view.View

internal class NotificationToggleClickListener(private val fragment: NumbersFragment) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Toggles the notification card: visible becomes gone, and gone or invisible becomes
        // visible.
        fragment.binding.cvNotification.visibility =
            if (fragment.binding.cvNotification.visibility == View.VISIBLE)
                View.GONE
            else
                View.VISIBLE
    }
}
