/*
 * Click handler that opens the navigation drawer of the host MainActivity, returning Unit so it
 * fits the generic one-argument function type.
 */
package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda
import receive.sms.verification.ui.activity.main.MainActivity

internal class MenuClickListener(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(click: Any?): Any? {
        // Unchecked cast: throws ClassCastException when the host is not a MainActivity.
        val activity = fragment.requireActivity()
        (activity as MainActivity).openDrawer()
        return Unit
    }
}
