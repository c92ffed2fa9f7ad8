package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda
import receive.sms.verification.ui.activity.main.MainActivity

internal class CountriesFragmentInitListeners5(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // Unchecked cast: throws ClassCastException when the host is not a MainActivity.
        val activity = fragment.requireActivity()
        (activity as MainActivity).openDrawer()
        return Unit
    }
}
