/*
 * Click handler that switches the countries screen to its private tab through selectFreeTab and
 * ignores the click value.
 */
package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda

internal class BuyPrivateNumberClickListener(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(click: Any?): Any? {
        // Shows the private tab; FreeTabClickListener passes true.
        fragment.selectFreeTab(false)
        return Unit
    }
}
