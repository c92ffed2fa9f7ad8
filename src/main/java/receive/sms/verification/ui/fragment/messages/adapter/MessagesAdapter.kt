/*
 * Displays messages as RecyclerView rows, each showing the message text, its time and a partly
 * masked sender number. The AsyncListDiffer holds the current list, and both getItemCount and
 * onBindViewHolder read from it, so new data must go in through differ. onCreateViewHolder
 * inflates the row and builds its binding by looking up three TextViews by hand. onBindViewHolder
 * then fills those views for one position.
 */
package receive.sms.verification.ui.fragment.messages.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView


import androidx.viewbinding.ViewBindings
import databinding.LayoutMessageItemBinding

import app.messages.diff.MessageDiffCallback

import java.util.concurrent.TimeUnit

import model.Message

import receive.sms.verification.R

import com.jakewharton.rxbinding4.view.clicks

/**
 * Only MessageHolder is ever created, and onBindViewHolder leaves any other holder type untouched.
 */
class MessagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class MessageHolder(val binding: LayoutMessageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Matches the default view type 0, because getItemViewType is not overridden here.
             */
            const val VIEW_TYPE = 0
        }
    }

    /**
     * Diffs each submitted list with MessageDiffCallback and dispatches the resulting change
     * notifications to this adapter.
     */
    val differ = AsyncListDiffer<Message>(this, MessageDiffCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_message_item, parent, false)

        // Id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.tvMessage
        // The lookups run in the order tvMessage, tvOriginator, tvTime, and the first one that is
        // missing ends the chain.
        val tvMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tvMessage)
        if (tvMessage != null) {
            missingId = R.id.tvOriginator
            val tvOriginator = ViewBindings.findChildViewById<TextView>(view, R.id.tvOriginator)
            if (tvOriginator != null) {
                missingId = R.id.tvTime
                val tvTime = ViewBindings.findChildViewById<TextView>(view, R.id.tvTime)
                if (tvTime != null) {
                    // The cast requires the layout's root to be a ConstraintLayout; any other root
                    // throws ClassCastException.
                    val binding = LayoutMessageItemBinding(view as ConstraintLayout, tvMessage, tvOriginator, tvTime)
                    return MessageHolder(binding)
                }
            }
        }
        // This line is reached only after a lookup returns null, so missingId names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MessageHolder -> {
                // The position comes from getItemCount, so it falls within the bounds of
                // currentList.
                val message = differ.currentList[position]
                val binding = holder.binding
                binding.tvMessage.text = message.text
                binding.tvMessage.setTextIsSelectable(true)
                binding.tvTime.text = message.time
                val mobile = message.originator
                // A number of three characters or fewer, including an empty one, is shown only as
                // "***".
                if (mobile.length > 3) {
                    val startIndex = 0
                    val finalIndex = mobile.length
                    val endIndex = mobile.length - 3

                    // The last three characters of the number are masked
                    val masked = buildString {
                        append(mobile.substring(startIndex, endIndex))
                        append("***")
                        append(mobile.substring(finalIndex))
                    }

                    // masked is never empty here because mobile has more than three characters;
                    // "1234567" is shown as "+1234***".
                    if (masked[0] != '+') {
                        // Adds a leading plus when the masked number does not already start with
                        // one.
                        binding.tvOriginator.text = "+$masked"
                    } else {
                        binding.tvOriginator.text = masked
                    }
                } else {
                    binding.tvOriginator.text = "***"
                }

                // throttleFirst passes the first click and drops any others that arrive within the
                // next two seconds.
                binding.root.clicks()
                    .throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                        // Throttled clicks on the item trigger no further action
                    }
            }
        }
    }

}
