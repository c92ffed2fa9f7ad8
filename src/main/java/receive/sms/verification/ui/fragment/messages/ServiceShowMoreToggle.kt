/*
 * Pages the service section, where visibleServices is always a prefix of allServices. Each call
 * grows that prefix by up to ten or, once everything is shown, cuts it back to four. The adapter
 * receives the list with a flag: true when growing, false when collapsing. The label and arrow are
 * then set to match. serviceAdapter must be assigned first, because the !! throws otherwise.
 */
package receive.sms.verification.ui.fragment.messages

import kotlin.jvm.internal.Lambda
import receive.sms.verification.R

internal class ServiceShowMoreToggle(@JvmField val fragment: MessagesFragment) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        with(fragment) {
            // Nothing happens while no services are visible.
            if (visibleServices.size > 0) {
                // When every service is already shown, the button collapses the list back to the
                // first four.
                if (allServices.size == visibleServices.size) {
                    visibleServices.clear()
                    // minOf keeps subList in range: with 3 services the collapse keeps subList(0,
                    // 3) instead of reaching past the end.
                    visibleServices.addAll(allServices.subList(0, minOf(4, allServices.size)))
                    serviceAdapter!!.setItems(visibleServices, false)
                    binding.repliesText.text = getString(R.string.show_more)
                    binding.repliesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_24, 0)
                } else {
                    // Otherwise the list grows by up to ten. With 4 of 17 visible, the next clicks
                    // show 14, then 17.
                    val pagingSize = 10
                    val start = visibleServices.size
                    val end = minOf(start + pagingSize, allServices.size)
                    visibleServices.addAll(allServices.subList(start, end))
                    serviceAdapter!!.setItems(visibleServices, true)
                    // The label switches to show_less only once the last page has been added.
                    binding.repliesText.text = if (allServices.size == visibleServices.size) getString(R.string.show_less) else getString(R.string.show_more)
                    binding.repliesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (allServices.size == visibleServices.size) R.drawable.ic_arrow_up_24 else R.drawable.ic_arrow_down_24, 0)
                }
            }
        }
        return Unit
    }
}
