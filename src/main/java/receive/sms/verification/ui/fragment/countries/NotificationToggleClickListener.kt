/*
 * Toggle handler for the notification card on the countries screen: it reads the card's current
 * visibility and flips it between VISIBLE and GONE.
 */
package receive.sms.verification.ui.fragment.countries

import android.view.View
import kotlin.jvm.internal.Lambda

internal class NotificationToggleClickListener(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(click: Any?): Any? {
        // The binding must be non-null here, since both the visibility read and the write below go
        // through it.
        val binding = fragment.binding!!
        // Toggle the notification card
        val isVisible =
            fragment.binding!!.cvNotification.getVisibility() ==
                View.VISIBLE
        // Flips VISIBLE and GONE; any other state, such as INVISIBLE, counts as hidden and
        // becomes VISIBLE.
        val visibility = if (isVisible) View.GONE else View.VISIBLE
        binding.cvNotification.setVisibility(visibility)
        return Unit
    }
}
