/*
 * Two-tap form of SelectedNumberLambda. An online unlocked number reports a click at once. Any
 * other number is first highlighted and restyled, then passed to onNumberAction with the captured
 * position if it is tapped again while flSelection is still visible. selectedIds is not checked.
 */
package receive.sms.verification.ui.fragment.numbers.adapter

import android.view.View
import androidx.core.content.ContextCompat
import receive.sms.verification.R
import receive.sms.verification.data.model.Number

class SelectedNumberPositionLambda(
    private val number: Number,
    private val holder: NumbersAdapter.NumberHolder,
    private val view: View,
    private val position: Int
): (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // The Unit argument of invoke is unused; the outcome depends only on these two flags and
        // on the current visibility of flSelection.
        if (number.isOnline && number.isUnlocked) {
            holder.binding.flSelection.visibility = View.VISIBLE
            val elevation = view.resources.getDimension(R.dimen.selected_card_elevation)
            holder.binding.cardView.cardElevation = elevation
            holder.listener?.onNumberClick(number)
        } else {
            // A locked number that is already highlighted triggers the action on the next tap
            if (holder.binding.flSelection.visibility == View.VISIBLE) {
                holder.listener?.onNumberAction(position, number)
            } else {
                holder.binding.flSelection.visibility = View.VISIBLE
                val elevation = view.resources.getDimension(R.dimen.selected_card_elevation)
                holder.binding.cardView.cardElevation = elevation
                // The drawable and the colors are looked up from the item view's context, while
                // the elevation dimension comes from the resources of the view that was passed in.
                holder.binding.btnUnlock.background = ContextCompat.getDrawable(
                    holder.itemView.context, R.drawable.btn_unlock
                )
                holder.binding.tvUnlock.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
                holder.binding.tvNumber.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            }
        }
    }
}
