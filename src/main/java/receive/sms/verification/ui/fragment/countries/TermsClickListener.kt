/*
 * Click handler that opens the terms dialog through the host MainActivity. Unlike
 * MenuClickListener it uses as?, so any other host is ignored instead of throwing.
 */
package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda
import receive.sms.verification.ui.activity.main.MainActivity

internal class TermsClickListener(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(click: Any?): Any? {
        // as? yields null for any other host activity, so the click then does nothing.
        val activity = fragment.requireActivity() as? MainActivity
        if (activity != null) {
            activity.showTermsDialog()
        }
        return Unit
    }
}
