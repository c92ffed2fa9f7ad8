package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda
import receive.sms.verification.ui.activity.main.MainActivity

internal class CountriesFragmentInitListeners2(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // as? yields null for any other host activity, so the click then does nothing.
        val activity = fragment.requireActivity() as? MainActivity
        if (activity != null) {
            activity.showTermsDialog()
        }
        return Unit
    }
}
