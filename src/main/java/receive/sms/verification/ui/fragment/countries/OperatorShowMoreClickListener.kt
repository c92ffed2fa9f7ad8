/*
 * Show-more toggle for the operator list. It never changes the operators list itself: it only
 * refreshes the operator adapter and swaps the label between show-more and show-less, with a
 * matching down or up arrow.
 */
package receive.sms.verification.ui.fragment.countries

import kotlin.jvm.internal.Lambda
import receive.sms.verification.R

class OperatorShowMoreClickListener internal constructor(private val fragment: CountriesFragment) :
    Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // The label text itself holds the expanded or collapsed state, so this branch depends on
        // the show-more string matching exactly.
        if (fragment.binding!!.tvOperatorShowMore.text == fragment.getString(R.string.show_more)) {
            // The adapter is refreshed in both branches; only the label and arrow differ.
            fragment.operatorSelectionAdapter!!.notifyDataSetChanged()
            fragment.binding!!.tvOperatorShowMore.text = fragment.getString(R.string.show_less)
            // The arrow goes in the end position; the zeros leave the other three compound
            // drawables empty.
            fragment.binding!!.tvOperatorShowMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_24, 0)
        } else {
            fragment.operatorSelectionAdapter!!.notifyDataSetChanged()
            fragment.binding!!.tvOperatorShowMore.text = fragment.getString(R.string.show_more)
            fragment.binding!!.tvOperatorShowMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_24, 0)
        }
    }
}
