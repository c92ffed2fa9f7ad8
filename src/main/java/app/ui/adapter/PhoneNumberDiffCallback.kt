package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.response.PrivateNumberData

/**
 * Same rule for numbers: b matches entries by id only, and a needs the whole PrivateNumberData to
 * be equal.
 */
class PhoneNumberDiffCallback : DiffUtil.ItemCallback<PrivateNumberData>() {
    override fun a(oldItem: PrivateNumberData, newItem: PrivateNumberData): Boolean {
        return oldItem == newItem
    }

    override fun b(oldItem: PrivateNumberData, newItem: PrivateNumberData): Boolean {
        return oldItem.id == newItem.id
    }
}
