package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.response.PrivateNumberData

/**
 * Same rule for numbers: areItemsTheSame matches entries by id only, and areContentsTheSame needs
 * the whole PrivateNumberData to be equal.
 */
class PhoneNumberDiffCallback : DiffUtil.ItemCallback<PrivateNumberData>() {
    override fun areContentsTheSame(oldItem: PrivateNumberData, newItem: PrivateNumberData): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: PrivateNumberData, newItem: PrivateNumberData): Boolean {
        return oldItem.id == newItem.id
    }
}
