package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda

internal class CountriesFragmentInitListeners4(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // Dismisses the notification card by setting it to GONE (8).
        fragment.binding!!.cvNotification.setVisibility(8)
        return Unit
    }
}
