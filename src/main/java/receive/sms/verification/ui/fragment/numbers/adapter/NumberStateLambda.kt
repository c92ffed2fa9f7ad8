/*
 * Highlights a tapped number card and chooses between reporting a click and showing the unlock
 * styling. It makes the same choice as FilteredNumberLambda, with the condition written the other
 * way round. For example, an online but locked number that is not in selectedIds goes to the else
 * branch and gets the unlock drawable and white texts.
 */
package receive.sms.verification.ui.fragment.numbers.adapter

import android.view.View
import androidx.core.content.ContextCompat
import receive.sms.verification.R
import receive.sms.verification.data.model.Number

class NumberStateLambda(
    private val number: Number,
    private val holder: NumbersAdapter.NumberHolder,
    private val view: View
): (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        if (number.isOnline && number.isUnlocked || holder.selectedIds.contains(number.originalId)) {
            holder.binding.flSelection.visibility = View.VISIBLE
            val elevation = view.resources.getDimension(R.dimen.selected_card_elevation)
            holder.binding.cardView.cardElevation = elevation
            holder.listener?.onNumberClick(number)
        } else {
            holder.binding.flSelection.visibility = View.VISIBLE
            val elevation = view.resources.getDimension(R.dimen.selected_card_elevation)
            holder.binding.cardView.cardElevation = elevation
            // Only this branch changes the unlock button and the text colors; the click branch
            // leaves them as they were.
            holder.binding.btnUnlock.background = ContextCompat.getDrawable(
                holder.itemView.context, R.drawable.btn_unlock
            )
            holder.binding.tvUnlock.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            holder.binding.tvNumber.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
        }
    }
}
