/*
 * Close-button handler for the notification card on the countries screen; binding!! throws when
 * the fragment's binding is null.
 */
package receive.sms.verification.ui.fragment.countries

import android.view.View
import kotlin.jvm.internal.Lambda

internal class NotificationCloseClickListener(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(click: Any?): Any? {
        // Dismisses the notification card by setting it to GONE.
        fragment.binding!!.cvNotification.setVisibility(View.GONE)
        return Unit
    }
}
