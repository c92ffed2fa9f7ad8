/*
 * Tells AsyncListDiffer how to match currency rows. Items are plain code strings, so identity and
 * contents both come down to string equality.
 */
package receive.sms.verification.ui.fragment.top_up_balance.adapter

import androidx.recyclerview.widget.DiffUtil

// Diff utility to calculate the difference between items
class CurrencyDiffCallback :
    DiffUtil.ItemCallback<String>() {
    /**
     * Equal strings count as the same row, so a changed code counts as a removal plus an
     * insertion.
     */
    override fun areItemsTheSame(
        oldItem: String,
        newItem: String,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: String,
        newItem: String,
    ): Boolean {
        return oldItem == newItem
    }
}
