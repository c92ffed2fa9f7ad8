/*
 * Click handler that switches the countries screen to its private tab by calling selectFreeTab
 * with false.
 */
package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda

class PrivateTabClickListener internal constructor(private val fragment: CountriesFragment) : Lambda<Unit>(1),
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // Shows the private tab; the Unit argument is never read.
        fragment.selectFreeTab(false)
    }
}
