/*
 * Lists countries as flag cards to choose from and passes a tapped CountryFilter to a
 * CountrySelectionListener. Only the first four rows are shown unless showAll was set. setItems
 * and filter both replace the differ's list outright, and getItemCount caps the count it reads
 * from the differ. onBindViewHolder loads each flag as an SVG from a remote URL built from the
 * item's code.
 */
package receive.sms.verification.ui.fragment.countries.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CountryItemBinding
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.jakewharton.rxbinding4.view.clicks
import filter.CountryFilter
import java.util.concurrent.TimeUnit
import receive.sms.verification.R

class CountrySelectionAdapter(private val listener: CountrySelectionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<CountryFilter> = emptyList()
    private var showAll = false
    private val differ = AsyncListDiffer(this, CountrySelectionDiffCallback())

    /**
     * Filters the list it is passed, not the one on screen. It keeps entries whose searchKey
     * contains the lowercased key, and an empty key keeps them all. showAll stays as the last
     * setItems call left it.
     */
    fun filter(key: String, items: ArrayList<CountryFilter>) {
        val new = when (key.isEmpty()) {
            false -> items.filter {
                it.searchKey.contains(key.lowercase())
            }

            true -> items
        }
        // Submitting null clears the differ at once. The next list is then inserted whole, with no
        // background diff, and is accepted even when it is the same list object.
        differ.submitList(null)
        differ.submitList(new)
    }

    fun setItems(list: ArrayList<CountryFilter>, showAll: Boolean) {
        this.showAll = showAll
        differ.submitList(null)
        differ.submitList(list)
    }

    override fun getItemCount(): Int {
        // With 10 items and showAll false, this returns 4. With 3 items it returns 3 either way.
        return if (differ.currentList.size <= 4) differ.currentList.size
        else {
            if (showAll) differ.currentList.size
            else 4
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CountrySelectionHolder -> {
                val item = differ.currentList[position]
                with(holder.binding) {
                    (tvCountryName as TextView).text = item.name.uppercase()
                    val url =
                        "https://hatscripts.github.io/circle-flags/flags/${item.code}.svg"
                    // The URL names an SVG file, so it is loaded through GlideToVectorYou into
                    // ivCountryImg.
                    GlideToVectorYou.init().with(holder.itemView.context)
                        .load(Uri.parse(url), ivCountryImg as ImageView)
                    (rootView as CardView).clicks().throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe {
                            // throttleFirst passes one tap per second, so a quick double tap
                            // reports the country only once.
                            holder.listener.onCountrySelected(item)
                        }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_private_countries, parent, false)
        val itemBinding = CountryItemBinding.bind(itemView)
        return CountrySelectionHolder(itemBinding, listener)
    }

    class CountrySelectionDiffCallback : DiffUtil.ItemCallback<CountryFilter>() {

        override fun areItemsTheSame(oldItem: CountryFilter, newItem: CountryFilter): Boolean {
            // Rows are matched by searchKey. An entry whose other fields change keeps its row and
            // is rebound.
            return oldItem.searchKey == newItem.searchKey
        }

        override fun areContentsTheSame(oldItem: CountryFilter, newItem: CountryFilter): Boolean {
            return oldItem == newItem
        }
    }

    class CountrySelectionHolder(
        val binding: CountryItemBinding, val listener: CountrySelectionListener
    ) :
        RecyclerView.ViewHolder(binding.rootView as CardView) {
        companion object {
            const val viewType = VIEW_TYPE_COUNTRY_SELECTION
        }
    }

    companion object {
        const val VIEW_TYPE_COUNTRY_SELECTION = 0
    }

    interface CountrySelectionListener {
        fun onCountrySelected(country: CountryFilter)
    }
}
