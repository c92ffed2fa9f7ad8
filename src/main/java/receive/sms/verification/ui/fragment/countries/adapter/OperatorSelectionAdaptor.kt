/*
 * Lists offers as rows showing name, cost, count and rate, and passes a tapped OperatorFilter to
 * an OperatorSelectionListener. setItems replaces the differ's list outright. Every item is shown,
 * with no cap on the count. onBindViewHolder formats each field from the item's info.
 */
package receive.sms.verification.ui.fragment.countries.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import receive.sms.verification.databinding.LayoutOperatorItemBinding
import com.jakewharton.rxbinding4.view.clicks
import filter.OperatorFilter
import java.util.concurrent.TimeUnit
import receive.sms.verification.R

class OperatorSelectionAdaptor(private val listener: OperatorSelectionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val differ = AsyncListDiffer(this, OperatorSelectionDiffCallback())

    /**
     * Clearing with null first makes the differ insert the new list whole, without a background
     * diff. It also accepts the same list object again.
     */
    fun setItems(list: List<OperatorFilter>) {
        differ.submitList(null)
        differ.submitList(list)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OperatorSelectionHolder -> {
                val item = differ.currentList[position]
                with(holder.binding) {

                    tvName.apply {
                        val name = item.name
                        // Only the first character changes, so "operator one" becomes "Operator
                        // one".
                        text = name.replaceFirstChar { it.titlecase() }
                    }

                    // The cost is passed as the argument of the cost_1s string resource.
                    tvCost.text =
                        holder.itemView.resources.getString(
                            R.string.cost_1s, item.info.getCost()
                        )

                    tvCount.text = item.info.getCount().toString()

                    tvRate.apply {
                        // A rate that is null, or that rounds to 0.00 at two decimals, shows as
                        // n/a. For example, 3.5 shows as 3.50% and 0.004 as n/a.
                        val value =
                            if (item.info.getRate() != null) {
                                val formatted =
                                    "%.2f".format(item.info.getRate())
                                if (formatted != "0.00") "$formatted%" else "n/a"
                            } else {
                                "n/a"
                            }
                        text = value
                    }

                    // The click is bound on rootView, which is also the holder's root view.
                    rootView.clicks().throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe {
                            // throttleFirst allows at most one report per second. The item
                            // reported is the one captured at bind time.
                            holder.listener.onOperatorSelected(item)
                        }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Binds the inflated layout_operator_item view and returns the new holder from inside
        // apply.
        LayoutOperatorItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_operator_item, parent, false
            )
        ).apply {
            return OperatorSelectionHolder(
                this, listener
            )
        }
    }

    class OperatorSelectionDiffCallback : DiffUtil.ItemCallback<OperatorFilter>() {
        override fun areItemsTheSame(oldItem: OperatorFilter, newItem: OperatorFilter): Boolean {
            // Rows are matched by name, so an operator whose info changes keeps its row and is
            // rebound.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: OperatorFilter, newItem: OperatorFilter): Boolean {
            return oldItem == newItem
        }
    }

    class OperatorSelectionHolder(
        val binding: LayoutOperatorItemBinding, val listener: OperatorSelectionListener
    ) : RecyclerView.ViewHolder(binding.rootView) {
        companion object {
            const val viewType = VIEW_TYPE_OPERATOR_SELECTION
        }
    }

    companion object {
        const val VIEW_TYPE_OPERATOR_SELECTION = 0
    }

    interface OperatorSelectionListener {
        fun onOperatorSelected(operator: OperatorFilter)
    }
}
