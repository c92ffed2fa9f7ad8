package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda

internal class CountriesFragmentInitListeners8(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // Clears the private selection; CountriesFragmentInitListeners7 sets it to true.
        fragment.setPrivateSelected(false)
        return Unit
    }
}
