/*
 * Clear handler for the operator choice. Nothing is refetched, since only the operator changes.
 */
package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda

class ClearOperatorSelection internal constructor(private val fragment: CountriesFragment) : Lambda<Unit>(1),
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // Only the operator is cleared; the country and service selections stay.
        fragment.selectedOperator = null
        fragment.refreshSelectedOperator()
    }
}
