/*
 * Shows NotificationData entries in a RecyclerView, one row each, and binds only the message text
 * into each row. New data goes through submitList into an AsyncListDiffer built with
 * NotificationDiffCallback, and both the item count and binding read differ.currentList. Rows come
 * from inflating a notification layout and resolving its speaker image and message text by id. If
 * a view is absent, creation stops with an exception that names the first id it could not find.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.NotificationItemBinding
import receive.sms.verification.R
import response.NotificationData

class NotificationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by submitList alongside the differ; counting and binding in this class read the differ's
     * list, not this one.
     */
    var items: List<NotificationData>? = null

    val differ = AsyncListDiffer(this, NotificationDiffCallback())

    fun submitList(list: List<NotificationData>) {
        // Submitting null first empties the differ at once, so the next call has no old list to
        // compare against and inserts the new one whole before returning; rows are replaced rather
        // than matched by id.
        differ.submitList(null)
        differ.submitList(list)
        items = list
    }

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NotificationViewHolder) {
            val item = differ.currentList[position]
            holder.binding.tvNotificationMsg.text = item.message
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_notification_item, parent, false)

        // Resolve the required child views; the id of the first missing one is reported
        var missingId = R.id.ivSpeaker
        val ivSpeaker = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSpeaker)
        if (ivSpeaker != null) {
            missingId = R.id.tvNotificationMsg
            val tvNotificationMsg = ViewBindings.findChildViewById<TextView>(view, R.id.tvNotificationMsg)
            if (tvNotificationMsg != null) {
                // The cast expects the inflated root to be a ConstraintLayout; any other root
                // fails here with ClassCastException instead of the missing-view exception below.
                val binding = NotificationItemBinding(view as ConstraintLayout, ivSpeaker, tvNotificationMsg)
                return NotificationViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    class NotificationViewHolder(val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
