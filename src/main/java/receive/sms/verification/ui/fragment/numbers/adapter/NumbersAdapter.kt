/*
 * Shows phone numbers as RecyclerView rows and reports row taps to a listener. The list lives in
 * an AsyncListDiffer that is filled through submitList. Each row is built once in
 * onCreateViewHolder and then bound by NumberHolder.bind. The adapter's selectedIds list is
 * handed, as the same object, to every holder. A number counts as unlocked when its own flag is
 * set or its originalId is in that list, so ids added through setSelectedIds appear in a row only
 * when that row is next bound.
 */
package receive.sms.verification.ui.fragment.numbers.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import app.binding.LayoutNumberItemNewBinding
import app.core.SessionState

import com.bumptech.glide.Glide

import com.jakewharton.rxbinding4.view.clicks
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit

import receive.sms.verification.R
import receive.sms.verification.data.model.Country
import receive.sms.verification.data.model.Number

/**
 * listener receives both kinds of row tap. countries is an optional lookup, used only for numbers
 * that carry no embedded country.
 */
class NumbersAdapter(
    val listener: NumberActionListener,
    val countries: List<Country>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onNumberClick fires for a tap anywhere on the row. onNumberAction fires for the llBtn button
     * and also receives the position the row had when it was bound.
     */
    interface NumberActionListener {
        fun onNumberAction(position: Int, number: Number)
        fun onNumberClick(number: Number)
    }

    /**
     * The differ works out list changes off the main thread and posts them to this adapter. Its
     * currentList is what getItemCount and onBindViewHolder read.
     */
    val differ: AsyncListDiffer<Number> = AsyncListDiffer(this, NumberDiffCallback())
    /**
     * Holders keep this exact instance as dataArrayList, so changes made to it in place are seen
     * by every existing holder.
     */
    val selectedIds = ArrayList<Int>()

    fun submitList(list: List<Number>) {
        // Clearing first makes the new list be shown without diffing against the old one
        differ.submitList(null)
        differ.submitList(list)
    }

    /**
     * Copies into the existing list rather than swapping in ids, so holders that already hold the
     * list see the new contents. No notify call happens here, so rows already on screen keep their
     * old state until they are rebound.
     */
    fun setSelectedIds(ids: ArrayList<Int>) {
        selectedIds.clear()
        selectedIds.addAll(ids)
    }

    /**
     * Zero until the differ has applied a non-null list.
     */
    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Only NumberHolder is bound. onCreateViewHolder never returns any other type, so every row
     * takes this branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NumberHolder -> holder.bind(differ.currentList[position], position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself. The cast on the
        // next line requires the layout's root to be a CardView, otherwise it throws
        // ClassCastException.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_number_item_new, parent, false)
        val cardView = view as CardView
        // Each lookup records its id first so that a missing child view can be reported by name
        var missingId = R.id.flSelection
        val flSelection = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flSelection)
        if (flSelection != null) {
            missingId = R.id.ivCountryImg
            val ivCountryImg = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCountryImg)
            if (ivCountryImg != null) {
                missingId = R.id.ivOnline
                val ivOnline = ViewBindings.findChildViewById<ImageView>(view, R.id.ivOnline)
                if (ivOnline != null) {
                    missingId = R.id.llBtn
                    val llBtn = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llBtn)
                    if (llBtn != null) {
                        missingId = R.id.llOnline
                        val llOnline = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llOnline)
                        if (llOnline != null) {
                            missingId = R.id.tvActiveSince
                            val tvActiveSince = ViewBindings.findChildViewById<TextView>(view, R.id.tvActiveSince)
                            if (tvActiveSince != null) {
                                missingId = R.id.tvBottomWord
                                val tvBottomWord = ViewBindings.findChildViewById<TextView>(view, R.id.tvBottomWord)
                                if (tvBottomWord != null) {
                                    missingId = R.id.tvMSGcount
                                    val tvMSGcount = ViewBindings.findChildViewById<TextView>(view, R.id.tvMSGcount)
                                    if (tvMSGcount != null) {
                                        missingId = R.id.tvNewTag
                                        val tvNewTag = ViewBindings.findChildViewById<TextView>(view, R.id.tvNewTag)
                                        if (tvNewTag != null) {
                                            missingId = R.id.tvNumber
                                            val tvNumber = ViewBindings.findChildViewById<TextView>(view, R.id.tvNumber)
                                            if (tvNumber != null) {
                                                missingId = R.id.tvOnline
                                                val tvOnline = ViewBindings.findChildViewById<TextView>(view, R.id.tvOnline)
                                                if (tvOnline != null) {
                                                    missingId = R.id.tvTopWord
                                                    val tvTopWord = ViewBindings.findChildViewById<TextView>(view, R.id.tvTopWord)
                                                    if (tvTopWord != null) {
                                                        // cardView fills the first two constructor
                                                        // arguments. Every other argument is a child view
                                                        // found above, given in the order the constructor
                                                        // takes them.
                                                        val binding = LayoutNumberItemNewBinding(
                                                            cardView, cardView, flSelection, ivCountryImg, ivOnline,
                                                            llBtn, llOnline, tvActiveSince, tvBottomWord, tvMSGcount,
                                                            tvNewTag, tvNumber, tvOnline, tvTopWord
                                                        )
                                                        // The holder is given selectedIds itself rather than
                                                        // a copy.
                                                        return NumberHolder(binding, listener, countries, selectedIds)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then names the first absent view: if
        // tvNumber is missing, every view from flSelection through tvNewTag was found and the
        // message names tvNumber.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * dataArrayList is the adapter's selectedIds list. The holder only reads it.
     */
    class NumberHolder(
        val binding: LayoutNumberItemNewBinding,
        val listener: NumberActionListener,
        val countries: List<Country>?,
        val dataArrayList: ArrayList<Int>
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets the flag, counts, texts, visibilities and click handlers on every call, because a
         * recycled row still carries the previous number's state. The lock and online views are
         * written in the session branch and then written again by the blocks after it, so those
         * later blocks decide what the row finally shows.
         */
        fun bind(item: Number, position: Int) {
            with(binding) {
                // A number with an embedded country loads that country's image and skips the
                // lookup below.
                item.country?.let { country ->
                    Glide.with(itemView.context).load(country.image).into(ivCountryImg)
                }
                // Falls back to matching countryId (the server's country id) against each country's
                // id, as NumberClickListener does. Every match
                // starts a load, so the last match wins. With no match, or with null countries, the
                // flag is cleared, so a recycled row does not keep an earlier number's flag.
                if (item.country == null) {
                    Glide.with(itemView.context).clear(ivCountryImg)
                    if (countries != null) {
                        for (country in countries) {
                            if (item.countryId == country.id) {
                                Glide.with(itemView.context).load(country.image)
                                    .into(ivCountryImg)
                            }
                        }
                    }
                }

                // DecimalFormat takes its grouping size from the last group of the pattern, which
                // is 3, so 1234567 is shown as "1,234,567". The US symbols keep the separator a
                // comma whatever the device locale is.
                tvMSGcount.text = DecimalFormat("#,##,###", DecimalFormatSymbols(Locale.US)).format(item.messagesCount)
                tvActiveSince.text = item.activeSince
                tvNumber.text = item.numberFormatted.toString()
                tvNewTag.visibility = if (item.isNew) View.VISIBLE else View.GONE
                // A non-null currentUser picks the first branch. Both branches write the same
                // views from the same unlocked test.
                if (SessionState.currentUser != null) {
                    // A number is unlocked when isUnlocked is true or its originalId is in the
                    // shared selection list.
                    if (item.isUnlocked || dataArrayList.contains(item.originalId)) {
                        llOnline.visibility = View.VISIBLE
                        llBtn.visibility = View.GONE
                        tvTopWord.text = "Read SMS"
                        tvBottomWord.text = ""
                        tvBottomWord.visibility = View.GONE
                        if (item.isOnline) {
                            // coins above zero picks the blue icon and indigo text. For example,
                            // coins 5 gives ic_blue_icon with indigo_600, while coins 0 gives
                            // ic_online_thum with gray_400.
                            ivOnline.setImageResource(if (item.coins > 0) R.drawable.ic_blue_icon else R.drawable.ic_online_thum)
                            tvOnline.setTextColor(
                                ContextCompat.getColor(
                                    root.context,
                                    if (item.coins > 0) R.color.indigo_600 else R.color.gray_400
                                )
                            )
                            tvOnline.text = "Online"
                        } else {
                            ivOnline.setImageDrawable(
                                ContextCompat.getDrawable(
                                    root.context,
                                    R.drawable.ic_offline
                                )
                            )

                            ivOnline.setImageResource(R.drawable.ic_offline_thum)
                            tvOnline.text = "Offline"
                        }

                    } else {
                        llOnline.visibility = View.GONE
                        llBtn.visibility = View.VISIBLE
                        // tvOnline gets this text even though llOnline is hidden in this state.
                        // With coins 10 the bottom line reads "For 10 coins".
                        tvOnline.text = "Premium Number"
                        tvTopWord.text = "Unlock"
                        tvBottomWord.text = "For ${item.coins} coins"
                        tvBottomWord.visibility = View.VISIBLE
                        ivOnline.setImageDrawable(
                            ContextCompat.getDrawable(
                                root.context,
                                R.drawable.ic_blue_icon
                            )
                        )
                    }
                    // throttleFirst passes the first tap and drops any further taps until 2
                    // seconds have passed.
                    root.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                        listener.onNumberClick(item)
                    }
                    llBtn.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                    // position is the one captured at bind time, not the holder's position at the
                    // moment of the tap.
                    listener.onNumberAction(position, item)
                }

                } else {
                    if (item.isUnlocked || dataArrayList.contains(item.originalId)) {

                        llOnline.visibility = View.VISIBLE

                        llBtn.visibility = View.GONE
                        tvTopWord.text = "Read SMS"
                        tvBottomWord.text = ""
                        tvBottomWord.visibility = View.GONE
                        if (item.isOnline) {
                            ivOnline.setImageResource(if (item.coins > 0) R.drawable.ic_blue_icon else R.drawable.ic_online_thum)
                            tvOnline.setTextColor(
                                ContextCompat.getColor(
                                    root.context,
                                    if (item.coins > 0) R.color.indigo_600 else R.color.gray_400
                                )
                            )
                            tvOnline.text = "Online"
                        } else {
                            ivOnline.setImageResource(R.drawable.ic_offline_thum)
                            tvOnline.text = "Offline"
                        }
                    } else {
                        llOnline.visibility = View.GONE

                        llBtn.visibility = View.VISIBLE
                        tvOnline.text = "Premium Number"
                        tvTopWord.text = "Unlock"
                        tvBottomWord.text = "For ${item.coins} coins"
                        tvBottomWord.visibility = View.VISIBLE
                        ivOnline.setImageDrawable(
                            ContextCompat.getDrawable(
                                root.context,
                                R.drawable.ic_blue_icon
                            )
                        )
                    }
                    root.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                        listener.onNumberClick(item)
                    }
                    llBtn.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                        listener.onNumberAction(position, item)
                    }
                }

                // Runs whatever the session state is and sets the lock views again, so its result
                // is what the row shows.
                if (item.isUnlocked || dataArrayList.contains(item.originalId)) {
                    llOnline.visibility = View.VISIBLE
                    llBtn.visibility = View.GONE
                    tvTopWord.text = "Read SMS"
                    tvBottomWord.text = ""
                    tvBottomWord.visibility = View.GONE
                } else {
                    llOnline.visibility = View.GONE

                    llBtn.visibility = View.VISIBLE
                    tvOnline.text = "Premium Number"
                    tvTopWord.text = "Unlock"
                    tvBottomWord.text = "For ${item.coins} coins"
                    tvBottomWord.visibility = View.VISIBLE
                    ivOnline.setImageDrawable(
                        ContextCompat.getDrawable(
                            root.context,
                            R.drawable.ic_blue_icon
                        )
                    )
                }
                // Online status is set for both locked and unlocked rows. The offline case also
                // resets the text color to gray_400, so a recycled row that was shown online in
                // indigo does not keep that color.
                if (item.isOnline) {
                    ivOnline.setImageResource(if (item.coins > 0) R.drawable.ic_blue_icon else R.drawable.ic_online_thum)
                    tvOnline.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            if (item.coins > 0) R.color.indigo_600 else R.color.gray_400
                        )
                    )
                    tvOnline.text = "Online"
                } else {
                    ivOnline.setImageResource(R.drawable.ic_offline_thum)
                    tvOnline.setTextColor(ContextCompat.getColor(root.context, R.color.gray_400))
                    tvOnline.text = "Offline"
                }
                // The lambdas capture item and position from this bind call. Both handlers go
                // through throttleFirst with a 2-second window, like the earlier attachments.
                root.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                    listener.onNumberClick(item)
                }
                llBtn.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                    listener.onNumberAction(position, item)
                }
            }
        }
        companion object {
            /**
             * Equals the default view type 0, since the adapter does not override getItemViewType.
             */
            const val TYPE_NUMBER = 0
        }
    }

    /**
     * Used by the differ only when it compares two non-empty lists. submitList first clears to
     * null, so the lists it sends in are inserted whole rather than diffed.
     */
    class NumberDiffCallback : DiffUtil.ItemCallback<Number>() {
        /**
         * Relies on Number's equals to decide whether a row must be rebound.
         */
        override fun areContentsTheSame(oldItem: Number, newItem: Number): Boolean =
            oldItem == newItem

        /**
         * Two entries with the same originalId are treated as the same row, and their contents are
         * then compared by areContentsTheSame.
         */
        override fun areItemsTheSame(oldItem: Number, newItem: Number): Boolean =
            oldItem.originalId == newItem.originalId
    }
}
