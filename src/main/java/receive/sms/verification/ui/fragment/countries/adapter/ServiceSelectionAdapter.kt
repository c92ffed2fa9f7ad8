/*
 * Lists services as cards, each with an icon or a letter badge, a name, a quantity and a price. A
 * tapped ServiceFilter is passed to a ServiceSelectionListener. Only the first four rows are shown
 * unless setItems was last called with showAll true. filter and setItems both replace the differ's
 * list outright. The icon resource comes from SessionState.SessionOps.iconResFor, keyed by the
 * service name.
 */
package receive.sms.verification.ui.fragment.countries.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ServiceCardBinding
import app.core.SessionState
import com.jakewharton.rxbinding4.view.clicks
import filter.ServiceFilter
import java.util.concurrent.TimeUnit
import receive.sms.verification.R

class ServiceSelectionAdapter(private val listener: ServiceSelectionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ServiceFilter> = emptyList()
    private var showAll = false
    private val differ = AsyncListDiffer(this, ServiceSelectionDiffCallback())

    /**
     * Keeps entries of the given list whose name contains the lowercased key, and an empty key
     * keeps them all. showAll is not changed.
     */
    fun filter(key: String, items: ArrayList<ServiceFilter>) {
        val new = when (key.isEmpty()) {
            false -> items.filter {
                it.name.contains(key.lowercase())
            }

            true -> items
        }
        // Clearing with null first makes the differ insert the new list whole, without diffing it
        // against the old one.
        differ.submitList(null)
        differ.submitList(new)
    }

    fun setItems(list: ArrayList<ServiceFilter>, showAll: Boolean) {
        this.showAll = showAll
        differ.submitList(null)
        differ.submitList(list)
    }


    override fun getItemCount(): Int {
        // For example, 7 items with showAll false give 4 rows, and 2 items give 2.
        return if (differ.currentList.size <= 4)
            differ.currentList.size else {
            if (showAll) differ.currentList.size else 4
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ServiceSelectionHolder -> {
                val item = differ.currentList[position]
                val serviceName = item.name
                val drawable = SessionState.SessionOps.iconResFor(serviceName)
                with(holder.binding) {
                    // When iconResFor returns a resource id, the image is shown and the letter
                    // badge is hidden. When it returns null, the image is hidden and the badge
                    // shows the first letter uppercased, so "mail" gives "M".
                    drawable?.apply {
                        ivService.visibility = View.VISIBLE
                        tvBrandLogo.visibility = View.GONE
                        ivService.setImageResource(this)
                    } ?: kotlin.run {
                        ivService.visibility = View.GONE
                        tvBrandLogo.visibility = View.VISIBLE
                        tvBrandLogo.text =
                            serviceName[0].toString().uppercase()
                    }

                    // Only one exact name gets a fixed display spelling. Every other name has just
                    // its first character titlecased, so "mail" becomes "Mail".
                    tvService.text = if (serviceName == "whatsapp") {
                        "WhatsApp"
                    } else {
                        serviceName.replaceFirstChar { it.titlecase() }
                    }
                    val text = item.info.getQty().toString()
                    tvPcsCount.text = text
                    // The price fills the cost_1s string resource.
                    tvCost.text = holder.itemView.resources.getString(
                        R.string.cost_1s, item.info.getPrice()
                    )

                    // The click is bound on rootView, the same view the holder uses as its root.
                    rootView.clicks().throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe {
                            // throttleFirst passes one tap per second and reports the item
                            // captured when this row was bound.
                            holder.listener.onServiceSelected(item)
                        }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_service_view, parent, false)
        val binding = ServiceCardBinding.bind(view)
        return ServiceSelectionHolder(binding, listener)
    }

    class ServiceSelectionDiffCallback : DiffUtil.ItemCallback<ServiceFilter>() {
        override fun areItemsTheSame(oldItem: ServiceFilter, newItem: ServiceFilter): Boolean {
            // Services are matched by name, so a changed quantity or price rebinds the same row.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: ServiceFilter, newItem: ServiceFilter): Boolean {
            return oldItem == newItem
        }
    }

    class ServiceSelectionHolder(
        val binding: ServiceCardBinding,
        val listener: ServiceSelectionListener
    ) :
        RecyclerView.ViewHolder(binding.rootView) {
        companion object {
            const val viewType = VIEW_TYPE_SERVICE_SELECTION
        }
    }

    companion object {
        /**
         * getItemViewType is not overridden, so every row is a ServiceSelectionHolder.
         */
        const val VIEW_TYPE_SERVICE_SELECTION = 0
    }

    interface ServiceSelectionListener {
        fun onServiceSelected(service: ServiceFilter)
    }
}
