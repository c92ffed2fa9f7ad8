/*
 * Highlights a tapped number card and reports a click only when the number is both online and
 * unlocked; any other number gets the unlock button styling. Unlike the filtered and state
 * variants, this one does not consult selectedIds.
 */
package receive.sms.verification.ui.fragment.numbers.adapter

import android.view.View
import androidx.core.content.ContextCompat
import receive.sms.verification.R
import receive.sms.verification.data.model.Number

class SelectedNumberLambda(
    private val number: Number,
    private val holder: NumbersAdapter.NumberHolder,
    private val view: View
): (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Membership in holder.selectedIds plays no part here, so a locked number that is selected
        // is restyled rather than clicked.
        if (number.isOnline && number.isUnlocked) {
            holder.binding.flSelection.visibility = View.VISIBLE
            val elevation = view.resources.getDimension(R.dimen.selected_card_elevation)
            holder.binding.cardView.cardElevation = elevation
            holder.listener?.onNumberClick(number)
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
    }
}
