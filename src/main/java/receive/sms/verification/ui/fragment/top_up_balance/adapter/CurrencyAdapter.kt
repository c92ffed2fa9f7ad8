/*
 * Shows a list of currency codes as selectable cards, and at most one card is highlighted as
 * selected. The AsyncListDiffer holds the displayed list, compares old and new lists with
 * CurrencyDiffCallback and sends the changes to this adapter. Each row is bound from
 * SessionOps.findCurrency: a currency found there gets its symbol, full name, network label and
 * logo, and any other code gets a letter badge. A throttled click stores the row's position, asks
 * the previous row and the new row to rebind so that only one shows the selection frame, and then
 * passes the currency to the holder's interaction.
 */
package receive.sms.verification.ui.fragment.top_up_balance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import app.core.SessionOps

import com.jakewharton.rxbinding4.view.clicks
import databinding.LayoutCurrencyItemBinding


import receive.sms.verification.R

import topup.CurrencySelectionHandler

import java.util.concurrent.TimeUnit

class CurrencyAdapter(
    private val interaction: CurrencySelectionHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Position of the highlighted row. It is NO_POSITION until the first click, so no row starts
     * out selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Row that was highlighted before the latest click, kept so that row can be rebound to drop
     * its highlight.
     */
    internal var previousPosition = RecyclerView.NO_POSITION

    var items: List<String> = emptyList()

    // Use AsyncListDiffer for background threading and item comparison
    val differ =
        AsyncListDiffer(
            this,
            CurrencyDiffCallback(),
        )

    // Return the total number of items
    override fun getItemCount(): Int = differ.currentList.size

    // Bind data to ViewHolder
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder is SelectCurrencyHolder) {
            // Reads from the differ's list so that positions match what getItemCount reports.
            val item = differ.currentList[position]
            val ctx = holder.context
            val bestPriceHeight = ctx.resources.getDimensionPixelSize(R.dimen._45sdp)
            val defaultHeight = ctx.resources.getDimensionPixelSize(R.dimen._40sdp)
            // The first row is drawn taller, at 45sdp against 40sdp, and it is the only row that
            // shows the best-price badge below.
            val height = if (position == 0) bestPriceHeight else defaultHeight
            // The layout params are rebuilt on every bind because a recycled view may come from
            // position 0 and still have the taller height.
            val params =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height,
                )
            val side = ctx.resources.getDimensionPixelSize(R.dimen._12sdp)
            val vertical = ctx.resources.getDimensionPixelSize(R.dimen._5sdp)
            // Sets horizontal margins of 12sdp and vertical margins of 5sdp. The vertical value is
            // reused below as the selected card's elevation.
            params.setMargins(side, vertical, side, vertical)
            val binding = holder.binding
            binding.itemRoot.layoutParams = params
            binding.ivBestPrice.visibility = if (position == 0) View.VISIBLE else View.GONE
            // A null result sends the row down the letter-badge branch below.
            val currencyInfo = SessionOps.findCurrency(item)
            val brandLabel = binding.tvBrandLogo
            val icon = binding.ivIcon
            // Currencies missing from the coin table show their first letter uppercased instead
            // of an icon, e.g. "usdt" becomes "U". An empty item string would throw
            // StringIndexOutOfBoundsException.
            currencyInfo?.let { info ->
                binding.tvCurrency.text = info.symbol
                binding.tvDis.text = info.fullName
                val labelView = binding.tvLabel
                labelView.text = info.network
                // A labelColor of 0 skips tinting, so this bind does not change the label
                // background's colour.
                if (info.labelColor != 0) {
                    DrawableCompat.setTint(
                        labelView.background,
                        ContextCompat.getColor(ctx, info.labelColor),
                    )
                }
                // An empty network string hides the label pill.
                labelView.visibility = if (info.network.isNotEmpty()) View.VISIBLE else View.GONE
                // Shows the logo and hides the letter badge, undoing what a bind for an unknown
                // currency may have left on this recycled view.
                icon.isVisible = true
                brandLabel.isGone = true
                icon.setImageResource(info.logo)
            } ?: run {
                // A recycled row may still hold a catalog currency's name, text and label.
                binding.tvCurrency.text = item
                binding.tvDis.text = ""
                binding.tvLabel.visibility = View.GONE
                icon.isGone = true
                brandLabel.isVisible = true
                brandLabel.text = item[0].toString().uppercase()
            }
            // Selection is matched by adapter position, not by currency code, so a list change
            // that shifts rows keeps the highlight on the same index.
            val isSelected = selectedPosition == position
            val cardView = binding.cvCurrency
            val selectionView = binding.flSelection
            if (isSelected) {
                selectionView.visibility = View.VISIBLE
                // A selected card is raised to the same 5sdp used as the vertical margin. Other
                // cards take the not-selected elevation dimension.
                cardView.cardElevation = vertical.toFloat()
            } else {
                selectionView.visibility = View.GONE
                cardView.cardElevation =
                    holder.itemView.resources.getDimension(R.dimen.not_selected_card_elevation)
            }
            // Clicks on the item, throttled to one per two seconds
            binding.root.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                // Reads the holder's position when the click happens rather than using the
                // position from binding, because the row may have moved since it was bound.
                selectedPosition = holder.bindingAdapterPosition
                // Rebinding the previous row makes it draw as unselected, because selectedPosition
                // no longer matches it. This step is skipped on the first click.
                if (previousPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(previousPosition)
                }
                previousPosition = selectedPosition
                notifyItemChanged(selectedPosition)
                // Passes on the currency string captured when the row was bound, through the
                // holder's interaction.
                holder.interaction.onCurrencySelected(item)
            }
        }
    }

    // Inflate the item layout and bind its views
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_currency_item, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.cvCurrency
        val cvCurrency = ViewBindings.findChildViewById<CardView>(view, R.id.cvCurrency)
        if (cvCurrency != null) {
            missingId = R.id.flSelection
            val flSelection = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flSelection)
            if (flSelection != null) {
                missingId = R.id.ivBestPrice
                val ivBestPrice = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBestPrice)
                if (ivBestPrice != null) {
                    missingId = R.id.ivIcon
                    val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivIcon)
                    if (ivIcon != null) {
                        missingId = R.id.llImageText
                        // llImageText only has to exist. It is not stored in the binding.
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.llImageText) != null) {
                            // The inflated root is cast to RelativeLayout and passed twice: as the
                            // binding's root and as itemRoot, whose layout params onBindViewHolder
                            // replaces.
                            val itemRoot = view as RelativeLayout
                            missingId = R.id.tvBrandLogo
                            val tvBrandLogo = ViewBindings.findChildViewById<TextView>(view, R.id.tvBrandLogo)
                            if (tvBrandLogo != null) {
                                missingId = R.id.tvCurrency
                                val tvCurrency = ViewBindings.findChildViewById<TextView>(view, R.id.tvCurrency)
                                if (tvCurrency != null) {
                                    missingId = R.id.tvDis
                                    val tvDis = ViewBindings.findChildViewById<TextView>(view, R.id.tvDis)
                                    if (tvDis != null) {
                                        missingId = R.id.tvLabel
                                        val tvLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabel)
                                        if (tvLabel != null) {
                                            val binding =
                                                LayoutCurrencyItemBinding(
                                                    itemRoot,
                                                    cvCurrency,
                                                    flSelection,
                                                    ivBestPrice,
                                                    ivIcon,
                                                    itemRoot,
                                                    tvBrandLogo,
                                                    tvCurrency,
                                                    tvDis,
                                                    tvLabel,
                                                )
                                            return SelectCurrencyHolder(
                                                parent.context,
                                                binding,
                                                interaction,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns the id into
        // its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Callback that receives the currency code of the clicked row.
     */
    interface CurrencyInteraction {
        fun onCurrencySelected(currency: String)
    }

    // ViewHolder for current currency item
    internal inner class SelectCurrencyHolder(
        val context: Context,
        val binding: LayoutCurrencyItemBinding,
        val interaction: CurrencyInteraction,
    ) : RecyclerView.ViewHolder(binding.root)
}
