/*
 * Clear handler for the country choice. It empties the whole selection chain and reloads both
 * dependent lists.
 */
package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda

class ClearCountrySelection internal constructor(private val fragment: CountriesFragment) : Lambda<Unit>(1),
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // A new country invalidates service and operator, so all three are cleared before
        // refetching.
        fragment.selectedCountry = null
        fragment.selectedService = null
        fragment.selectedOperator = null
        // The country display is refreshed before the fetches start, so it shows as cleared while
        // services and operators reload.
        fragment.refreshSelectedCountry()
        fragment.fetchServices()
        fragment.fetchOperators()
    }
}
