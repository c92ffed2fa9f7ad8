/*
 * Switches the operator section between its show-more and show-less states on each call. The
 * current label tells it which state it is in. It redraws operatorAdapter, then writes the
 * opposite label and arrow. operatorAdapter must be set first, because the !! throws otherwise.
 */
package receive.sms.verification.ui.fragment.messages

import kotlin.jvm.internal.Lambda
import receive.sms.verification.R

internal class OperatorShowMoreToggle(@JvmField val fragment: MessagesFragment) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        with(fragment) {
            // The label text is the only toggle state. It flips between show_more and show_less,
            // so those two strings must differ.
            if (binding.likesText.text == getString(R.string.show_more)) {

                // Both branches redraw every row before the label changes.
                operatorAdapter!!.notifyDataSetChanged()
                binding.likesText.text = getString(R.string.show_less)
                // The arrow points up while the label offers less.
                binding.likesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_24, 0)
            } else {
                operatorAdapter!!.notifyDataSetChanged()
                binding.likesText.text = getString(R.string.show_more)
                // The down arrow always pairs with show_more, and the up arrow with show_less.
                binding.likesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_24, 0)
            }
        }
        return Unit
    }
}
