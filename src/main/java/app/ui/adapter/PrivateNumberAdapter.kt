/*
 * Lists PrivateNumberData entries as cards, each showing a bulleted country, product and operator
 * title, the number beneath it, and a flag icon loaded from an SVG address built from the country.
 * The list lives in the public differ, an AsyncListDiffer driven by PhoneNumberDiffCallback, so
 * callers submit to it directly; item count and binding both read its currentList. View holders
 * come from inflating a card layout and resolving four child views by id, and the thrown exception
 * reports the first id that is missing.
 */
package app.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import app.binding.CardItemBinding
import receive.sms.verification.R
import app.response.PrivateNumberData

class PrivateNumberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val differ = AsyncListDiffer(this, PhoneNumberDiffCallback())

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PrivateNumberViewHolder) {
            val item = differ.currentList[position]

            holder.binding.apply {
                // For country "usa", product "sms" and operator "op1" the title reads "• usa • sms
                // • op1", with a bullet before each part.
                val title = "\u2022 ${item.country} \u2022 ${item.product} \u2022 ${item.operator}"
                tvTitle.text = title
                tvSubtitle.text = item.number

                val url =
                    "https://hatscripts.github.io/circle-flags/flags/${item.country.take(2)}.svg"
                // A new load into ivIcon is started on every bind, including when a recycled row
                // is bound again.
                GlideToVectorYou.init().with(holder.itemView.context).load(Uri.parse(url), ivIcon)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_private_number_item,
            parent,
            false
        )
        // Resolve the required child views; the id of the first missing one is reported
        var missingId = R.id.btnReadSMS
        // The button is only checked for presence here; it is not passed into the binding.
        if (ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnReadSMS) != null) {
            missingId = R.id.ivCountryImg
            val ivCountryImg = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCountryImg)
            if (ivCountryImg != null) {
                missingId = R.id.tvCountry
                val tvCountry = ViewBindings.findChildViewById<TextView>(view, R.id.tvCountry)
                if (tvCountry != null) {
                    missingId = R.id.tvNumber
                    val tvNumber = ViewBindings.findChildViewById<TextView>(view, R.id.tvNumber)
                    if (tvNumber != null) {
                        val binding = CardItemBinding(view as CardView, ivCountryImg, tvCountry, tvNumber)
                        return PrivateNumberViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    class PrivateNumberViewHolder(val binding: CardItemBinding) :
        RecyclerView.ViewHolder(binding.rootView)

}
