package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import response.NotificationData

/**
 * b treats two notifications with the same id as one entry. a requires full equality.
 */
class NotificationDiffCallback : DiffUtil.ItemCallback<NotificationData>() {
    override fun a(oldItem: NotificationData, newItem: NotificationData) = oldItem == newItem
    override fun b(oldItem: NotificationData, newItem: NotificationData) = oldItem.id == newItem.id
}
