package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import response.NotificationData

/**
 * areItemsTheSame treats two notifications with the same id as one entry. areContentsTheSame
 * requires full equality.
 */
class NotificationDiffCallback : DiffUtil.ItemCallback<NotificationData>() {
    override fun areContentsTheSame(oldItem: NotificationData, newItem: NotificationData) = oldItem == newItem
    override fun areItemsTheSame(oldItem: NotificationData, newItem: NotificationData) = oldItem.id == newItem.id
}
