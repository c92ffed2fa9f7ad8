/*
 * Click handler that calls SessionState.Helpers.openAppStore with the fragment's host activity;
 * requireActivity throws if the fragment is not attached.
 */
package receive.sms.verification.ui.fragment.countries

import app.core.SessionState
import kotlin.jvm.internal.Lambda

internal class UpdateAppClickListener(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(click: Any?): Any? {
        // Opens the store page using the host activity.
        val activity = fragment.requireActivity()
        SessionState.Helpers.openAppStore(activity)
        return Unit
    }
}
