/*
 * Click handler that switches the countries screen to its free tab by calling selectFreeTab with
 * true, and then returns Unit.
 */
package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda

internal class FreeTabClickListener(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(click: Any?): Any? {
        // Shows the free tab; BuyPrivateNumberClickListener and PrivateTabClickListener pass false.
        fragment.selectFreeTab(true)
        return Unit
    }
}
