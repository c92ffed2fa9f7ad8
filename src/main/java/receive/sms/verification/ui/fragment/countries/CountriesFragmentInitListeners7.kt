package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda

internal class CountriesFragmentInitListeners7(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // Marks the private option as selected; CountriesFragmentInitListeners8 passes false.
        fragment.setPrivateSelected(true)
        return Unit
    }
}
