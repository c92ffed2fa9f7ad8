/*
 * Tells DiffUtil that messages with the same id are one item, redrawn only when the whole messages
 * differ by equals.
 */
package app.messages.diff

import androidx.recyclerview.widget.DiffUtil
import model.Message

class MessageDiffCallback : DiffUtil.ItemCallback<Message>() {
    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
        return oldItem == newItem
    }
}
