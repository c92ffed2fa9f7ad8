/*
 * Handles taps like FilteredNumberLambda, except that a locked number needs two taps. The first
 * tap highlights and restyles the card, and the second calls onNumberAction with the stored
 * position. The only record of which tap this is lies in the visibility of flSelection on the
 * holder's binding, so anything that hides that frame starts the sequence over.
 */
package receive.sms.verification.ui.fragment.numbers.adapter

import android.view.View
import androidx.core.content.ContextCompat
import receive.sms.verification.R
import receive.sms.verification.data.model.Number

class FilteredNumberPositionLambda(
    private val number: Number,
    private val holder: NumbersAdapter.NumberHolder,
    private val view: View,
    private val position: Int
): (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        if (!(number.isOnline && number.isUnlocked || holder.selectedIds.contains(number.originalId))) {
            // A locked number that is already highlighted triggers the action on the next tap
            if (holder.binding.flSelection.visibility == View.VISIBLE) {
                // position is the value captured when this object was built, not one read from the
                // holder at tap time.
                holder.listener?.onNumberAction(position, number)
            } else {
                holder.binding.flSelection.visibility = View.VISIBLE
                val elevation = view.resources.getDimension(R.dimen.selected_card_elevation)
                holder.binding.cardView.cardElevation = elevation
                holder.binding.btnUnlock.background = ContextCompat.getDrawable(
                    holder.itemView.context, R.drawable.btn_unlock
                )
                holder.binding.tvUnlock.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
                holder.binding.tvNumber.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            }
        } else {
            // Reached for an online unlocked number or a selected originalId, so every tap on such
            // a number reports a click.
            holder.binding.flSelection.visibility = View.VISIBLE
            val elevation = view.resources.getDimension(R.dimen.selected_card_elevation)
            holder.binding.cardView.cardElevation = elevation
            holder.listener?.onNumberClick(number)
        }
    }
}
