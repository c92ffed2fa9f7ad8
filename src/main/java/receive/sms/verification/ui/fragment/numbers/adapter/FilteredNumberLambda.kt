/*
 * Handles a tap on a number card by highlighting it and then either reporting a click or restyling
 * the card for unlocking. The click path runs when the number is online and unlocked, or when its
 * originalId is already in the holder's selectedIds. Every other number only gets the unlock
 * button drawable and white texts.
 */
package receive.sms.verification.ui.fragment.numbers.adapter

import android.view.View
import androidx.core.content.ContextCompat
import receive.sms.verification.R
import receive.sms.verification.data.model.Number

class FilteredNumberLambda(
    private val number: Number,
    private val holder: NumbersAdapter.NumberHolder,
    private val view: View
): (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Because && binds tighter than ||, this reads as not ((isOnline && isUnlocked) ||
        // selected). For example, an offline number whose originalId is in selectedIds skips this
        // branch and is clicked.
        if (!(number.isOnline && number.isUnlocked || holder.selectedIds.contains(number.originalId))) {
            holder.binding.flSelection.visibility = View.VISIBLE
            val elevation = view.resources.getDimension(R.dimen.selected_card_elevation)
            holder.binding.cardView.cardElevation = elevation
            holder.binding.btnUnlock.background = ContextCompat.getDrawable(
                holder.itemView.context, R.drawable.btn_unlock
            )
            holder.binding.tvUnlock.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            holder.binding.tvNumber.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
        } else {
            holder.binding.flSelection.visibility = View.VISIBLE
            val elevation = view.resources.getDimension(R.dimen.selected_card_elevation)
            holder.binding.cardView.cardElevation = elevation
            holder.listener?.onNumberClick(number)
        }
    }
}
