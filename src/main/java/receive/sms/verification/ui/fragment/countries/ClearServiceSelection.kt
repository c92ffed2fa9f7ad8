/*
 * Clear handler for the service choice. Services are not refetched, because the selected country
 * stays as it was.
 */
package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda

class ClearServiceSelection internal constructor(private val fragment: CountriesFragment) : Lambda<Unit>(1),
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // The operator depends on the service, so both reset and only operators are refetched.
        fragment.selectedService = null
        fragment.selectedOperator = null
        fragment.refreshSelectedService()
        fragment.fetchOperators()
    }
}
