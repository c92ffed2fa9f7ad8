/*
 * Shows countries as cards, each with an image and a name, and reports a tapped country to a
 * CountryClickListener. submitList passes each list to an AsyncListDiffer, which diffs it with
 * CountryDiffCallback and applies the changes to this adapter. getItemCount and onBindViewHolder
 * both read the differ's currentList. onCreateViewHolder builds the item binding by hand from the
 * inflated layout. Binding resets each card to its unselected look, then attaches a throttled
 * click that marks the card selected.
 */
package receive.sms.verification.ui.fragment.countries.adapter

import androidx.viewbinding.ViewBindings
import app.binding.LayoutCountryItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import receive.sms.verification.R
import receive.sms.verification.data.model.Country

class CountriesAdapter(private val listener: CountryClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The differ's currentList is what getItemCount counts and onBindViewHolder indexes.
     */
    private val differ = AsyncListDiffer(this, CountryDiffCallback())

    /**
     * Hands the list to the differ; null clears it, so the same list object can be shown again.
     */
    fun submitList(list: List<Country>?) = differ.submitList(list)

    override fun getItemCount(): Int {

        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CountryHolder -> {
                val currentItem = differ.currentList[position]
                val context = holder.itemView.context
                Glide.with(context).load(currentItem.image)
                    .into(holder.binding.ivCountryImg as ImageView)
                (holder.binding.tvCountryName as TextView).text = currentItem.name
                // A recycled card may still show an earlier country's tap
                (holder.binding.flSelection as FrameLayout).visibility = View.GONE
                (holder.binding.root as CardView).cardElevation =
                    holder.itemView.resources.getDimension(R.dimen.not_selected_card_elevation)
                (holder.binding.root as CardView).clicks().throttleFirst(2L, TimeUnit.SECONDS)
                    .subscribe {
                        (holder.binding.flSelection as FrameLayout).visibility = View.VISIBLE
                        // throttleFirst lets only the first tap in any two-second window get here.
                        // The overlay is shown first, and then the card is raised to the selected
                        // elevation.
                        val card = holder.binding.root as CardView
                        holder.itemView.resources.getDimension(R.dimen.selected_card_elevation)
                            .apply {
                                card.cardElevation = this
                            }
                        // The holder's listener is nullable, so when it is null the call is
                        // skipped. The country reported is the one captured when this row was
                        // bound.
                        holder.listener?.onCountryClick(currentItem)
                    }
            }
        }
    }

    /**
     * Looks up three required children in order: flSelection, ivCountryImg, tvCountryName.
     * missingId moves forward as each lookup succeeds. For example, if the first two are found and
     * tvCountryName is not, the exception names tvCountryName. The inflated root is cast to
     * CardView and stored as both root and cardView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_country_item, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.flSelection
        val flSelection = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flSelection)
        if (flSelection != null) {
            missingId = R.id.ivCountryImg
            val ivCountryImg = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCountryImg)
            if (ivCountryImg != null) {
                val card = view as CardView
                val tvCountryName = ViewBindings.findChildViewById<TextView>(view, R.id.tvCountryName)
                if (tvCountryName != null) {
                    val binding = LayoutCountryItemBinding()
                    binding.root = card
                    binding.flSelection = flSelection
                    binding.ivCountryImg = ivCountryImg
                    binding.cardView = card
                    binding.tvCountryName = tvCountryName
                    return CountryHolder(binding, listener)
                }
                missingId = R.id.tvCountryName
            }
        }
        // Reached only when a lookup returned null. The resource name makes the error message
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class CountryDiffCallback : DiffUtil.ItemCallback<Country>() {

        override fun areItemsTheSame(oldItem: Country, newItem: Country): Boolean {
            // Rows count as the same country when originalId matches. A country whose other fields
            // change is then rebound in place instead of being removed and re-added.
            return oldItem.originalId == newItem.originalId
        }

        override fun areContentsTheSame(oldItem: Country, newItem: Country): Boolean {
            // Compares with ==, which calls equals, to decide whether the row must be rebound.
            return oldItem == newItem
        }
    }

    class CountryHolder(val binding: LayoutCountryItemBinding, val listener: CountryClickListener?) :
        RecyclerView.ViewHolder(binding.root as CardView) {
        companion object {
            const val viewType = CountriesAdapter.VIEW_TYPE_COUNTRY
        }
    }

    companion object {
        /**
         * getItemViewType is not overridden, so every row reports 0 and gets a CountryHolder.
         */
        const val VIEW_TYPE_COUNTRY = 0
    }

    interface CountryClickListener {
        fun onCountryClick(country: Country)
    }
}
