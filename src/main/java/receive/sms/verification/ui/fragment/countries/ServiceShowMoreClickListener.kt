/*
 * Show-more handler for the service list. filteredServices holds every loaded service, and
 * services holds the ones handed to the adapter. Each tap either appends up to ten more or, once
 * all are shown, collapses back to the first four. The label and arrow follow the state after the
 * tap, so show-less appears only when the list is complete.
 */
package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda
import receive.sms.verification.R

class ServiceShowMoreClickListener internal constructor(private val fragment: CountriesFragment) :
    Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // Nothing happens while the shown list is empty.
        if (fragment.services.size > 0) {
            // When every filtered service is already shown, the list collapses back to its first
            // four.
            if (fragment.filteredServices.size == fragment.services.size) {
                // services is cleared and refilled in place, so the adapter gets the same list
                // instance with four entries.
                fragment.services.clear()
                // This needs at least four filtered services; fewer makes subList throw.
                fragment.services.addAll(fragment.filteredServices.subList(0, 4))
                fragment.serviceAdapter!!.setItems(fragment.services, false)
                fragment.binding!!.tvServiceShowMore.text = fragment.getString(R.string.show_more)
                fragment.binding!!.tvServiceShowMore.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_arrow_down_24, 0
                )
            } else {
                // Add more services
                val currentSize = fragment.services.size
                val newSize = fragment.filteredServices.size
                val maxItemsToAdd = 10
                // Adds at most ten more per tap: with 4 shown and 20 filtered, the end is 14; with
                // 4 shown and 9 filtered, it is 9.
                val endIndex = if (currentSize + maxItemsToAdd < newSize) {
                    currentSize + maxItemsToAdd
                } else {
                    newSize
                }
                // Starting at currentSize relies on services holding a prefix of filteredServices,
                // as both this handler and ServicesObserver fill it, so the slice is exactly the
                // next hidden entries.
                val moreServices = fragment.filteredServices.subList(currentSize, endIndex)
                fragment.services.addAll(moreServices)
                // true is passed when appending, while the collapse path and the first fill in
                // ServicesObserver pass false.
                fragment.serviceAdapter!!.setItems(fragment.services, true)
                // The label and arrow switch to show-less only once the list is fully expanded.
                fragment.binding!!.tvServiceShowMore.text =
                    if (fragment.filteredServices.size == fragment.services.size) fragment.getString(
                        R.string.show_less
                    ) else fragment.getString(R.string.show_more)
                fragment.binding!!.tvServiceShowMore.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (fragment.filteredServices.size == fragment.services.size) R.drawable.ic_arrow_up_24 else R.drawable.ic_arrow_down_24,
                    0
                )
            }
        }
    }
}
