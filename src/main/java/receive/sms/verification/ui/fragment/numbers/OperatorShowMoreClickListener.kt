/*
 * Flips the operator list's show-more label between its two texts and arrows, and makes the
 * operator adapter rebind all its rows on every tap.
 */
package receive.sms.verification.ui.fragment.numbers

import receive.sms.verification.R

class OperatorShowMoreClickListener(private val fragment: NumbersFragment) : (Unit) -> Unit {
    override fun invoke(click: Unit) {
        fragment.run {
            // The check compares the label with the current string resource, so the label must
            // only ever be set from show_more or show_less.
            binding.apply {
                // The label text is the only state kept: show_more means collapsed, so this branch
                // expands and points the arrow up.
                if (tvOperatorShowMore.text == getString(R.string.show_more)) {
                    // Both branches rebind the whole list; only the label and the arrow differ.
                    operatorAdapter!!.notifyDataSetChanged()
                    tvOperatorShowMore.text = getString(R.string.show_less)
                    tvOperatorShowMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_24, 0)
                } else {
                    // Collapsing sets the label back to show_more with a down arrow.
                    operatorAdapter!!.notifyDataSetChanged()
                    tvOperatorShowMore.text = getString(R.string.show_more)
                    tvOperatorShowMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_24, 0)
                }
            }
        }
    }
}
