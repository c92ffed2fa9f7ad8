/*
 * Changes how many services the numbers screen lists. Each tap either adds the next slice of the
 * filtered services or shrinks the list back to its first four. It reads and writes two lists on
 * the fragment: filteredServices, the full result that ServicesObserver fills, and services, the
 * slice on screen. services stays a prefix of filteredServices, since it is only ever refilled
 * from the front or extended with the next items, so services.size is always where the next slice
 * starts. After each change the adapter, the label and the arrow are updated.
 */
package receive.sms.verification.ui.fragment.numbers

import receive.sms.verification.R

class ServiceShowMoreClickListener(private val fragment: NumbersFragment) : (Unit) -> Unit {

    override fun invoke(click: Unit) {
        fragment.run {
            // Does nothing while services is empty.
            if (services.size > 0) {
                binding.apply {
                    val currentList = filteredServices
                    // Once every filtered service is shown, the list collapses back to the first
                    // four items.
                    if (currentList.size == services.size) {
                        services.clear()
                        services.addAll(currentList.subList(0, 4))
                        serviceAdapter!!.setItems(services, false)
                        tvServiceShowMore.text = getString(R.string.show_more)
                        tvServiceShowMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_24, 0)
                    } else {
                        // Otherwise it appends the next page of up to ten. With 4 of 20 shown it
                        // adds indexes 4 to 13, giving 14. The label becomes show_less once all
                        // are shown.
                        val startIndex = services.size
                        services.addAll(currentList.subList(startIndex, minOf(startIndex + 10, currentList.size)))
                        serviceAdapter!!.setItems(services, true)
                        tvServiceShowMore.text = if (currentList.size == services.size) getString(R.string.show_less) else getString(R.string.show_more)
                        // The arrow uses the same test as the label: it points up when every
                        // service is shown and down otherwise.
                        tvServiceShowMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (currentList.size == services.size) R.drawable.ic_arrow_up_24 else R.drawable.ic_arrow_down_24, 0)
                    }
                }
            }
        }
    }
}
