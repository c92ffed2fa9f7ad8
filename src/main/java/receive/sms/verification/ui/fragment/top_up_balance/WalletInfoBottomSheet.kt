/*
 * Shows a non-draggable bottom sheet with what a user needs to pay for a top-up: the coin, the
 * exact amount, the wallet address to pay, and a countdown to the payment's expiry. onCreateDialog
 * inflates the layout by hand, checks that the required views exist and wraps five of them in
 * FragmentWalletInfoBinding. It then reads a CreatePaymentResponseEntity from the "payment_data"
 * argument and fills the rows from its response, using currency details looked up through
 * SessionOps. The binding, the payment data and the timer last until onDestroyView, which clears
 * them. onStart expands the sheet and needs bottomSheetBehavior, which onCreateDialog sets.
 */
package receive.sms.verification.ui.fragment.top_up_balance

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.jakewharton.rxbinding4.view.clicks
import app.binding.FragmentWalletInfoBinding
import app.binding.InfoRowBinding
import app.core.SessionOps
import receive.sms.verification.R
import receive.sms.verification.data.datasource.remote.entity.CreatePaymentResponseEntity
import receive.sms.verification.ui.activity.main.MainViewModel
import topup.WalletCountdownTimer
import java.util.Locale
import java.util.concurrent.TimeUnit

class WalletInfoBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null before onCreateDialog and after onDestroyView, which is why every use goes through safe
     * calls.
     */
    internal var binding: FragmentWalletInfoBinding? = null
    /**
     * Set in onCreateDialog; onStart reads it, so onStart must not run before onCreateDialog.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private var paymentEntity: CreatePaymentResponseEntity? = null
    /**
     * Created and started only when the payment has a response; cancelled and cleared in
     * onDestroyView.
     */
    private var timer: WalletCountdownTimer? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so this cast holds for this base
        // class.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val contentView = View.inflate(context, R.layout.fragment_wallet_info, null)

        // Every listed view must exist in the layout; the first missing one is reported
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + contentView.resources.getResourceName(id)
        )

        val btnCancel = ViewBindings.findChildViewById<AppCompatButton>(contentView, R.id.btnCancel)
            ?: missingView(R.id.btnCancel)
        val itemCheckCoin = InfoRowBinding.bind(
            ViewBindings.findChildViewById<View>(contentView, R.id.itemCheckCoin) ?: missingView(R.id.itemCheckCoin)
        )
        val itemCoinValue = InfoRowBinding.bind(
            ViewBindings.findChildViewById<View>(contentView, R.id.itemCoinValue) ?: missingView(R.id.itemCoinValue)
        )
        val itemWalletAddress = InfoRowBinding.bind(
            ViewBindings.findChildViewById<View>(contentView, R.id.itemWalletAddress) ?: missingView(R.id.itemWalletAddress)
        )
        // These results are discarded: the lookups only check that the views exist, because the
        // binding keeps just five views.
        ViewBindings.findChildViewById<TextView>(contentView, R.id.lblValidPeriod) ?: missingView(R.id.lblValidPeriod)
        ViewBindings.findChildViewById<RelativeLayout>(contentView, R.id.toolbar) ?: missingView(R.id.toolbar)
        val tvTimer = ViewBindings.findChildViewById<TextView>(contentView, R.id.tvTimer)
            ?: missingView(R.id.tvTimer)
        ViewBindings.findChildViewById<TextView>(contentView, R.id.tvWalletTitle) ?: missingView(R.id.tvWalletTitle)
        ViewBindings.findChildViewById<LinearLayout>(contentView, R.id.tvWarning) ?: missingView(R.id.tvWarning)
        // Checks that the layout root is a RelativeLayout; any other root type throws
        // ClassCastException.
        contentView as RelativeLayout
        binding = FragmentWalletInfoBinding(
            btnCancel,
            itemCheckCoin,
            itemCoinValue,
            itemWalletAddress,
            tvTimer
        )
        dialog.setContentView(contentView)

        // Scoped to the host activity; with no activity attached this throws.
        val viewModel = ViewModelProvider(
            activity ?: throw Exception("Invalid Activity")
        )[MainViewModel::class.java]

        // The sheet container is the parent that setContentView gave contentView, so this call
        // must come after setContentView.
        bottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)
        bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        bottomSheetBehavior.isDraggable = false

        arguments?.let {
            // API 33 and above use the typed overload. The older call returns Any?, and as? turns
            // a wrong type into null. A null entity skips all filling below, and no timer is
            // created.
            paymentEntity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("payment_data", CreatePaymentResponseEntity::class.java)
            } else {
                it.getSerializable("payment_data") as? CreatePaymentResponseEntity
            }
        }

        paymentEntity?.let {
            it.data?.response?.let { response ->

                val currencyInfo = SessionOps.findCurrency(response.payCurrency!!.uppercase(Locale.ROOT))

                // If no currency matches, the coin row keeps its layout defaults, but tvDis is
                // still made visible below.
                if (currencyInfo != null) {
                    binding?.itemCheckCoin?.tvValue?.text = currencyInfo.symbol

                    binding?.itemCheckCoin?.tvDis?.text = currencyInfo.fullName

                    val network = currencyInfo.network

                    binding?.itemCheckCoin?.tvLabel1?.apply {
                        text = network
                        // A labelColor of 0 leaves the background untinted; any other value is
                        // resolved as a color resource.
                        if (currencyInfo.labelColor != 0) {
                            DrawableCompat.setTint(
                                background,
                                ContextCompat.getColor(requireContext(), currencyInfo.labelColor)
                            )
                        }
                        isVisible = network.isNotEmpty()
                    }

                    binding?.itemCheckCoin?.ivIcon?.apply {
                        isVisible = true
                        setImageResource(currencyInfo.logo)
                    }
                }



                binding?.itemCheckCoin?.tvDis?.isVisible = true
                binding?.itemCoinValue?.tvLabel?.text =
                    getString(R.string.check_the_total_in_1)
                // Always eight decimals with a dot, e.g. 0.5 becomes "0.50000000" in any locale.
                val convertedAmount = String.format(Locale.US, "%.8f", response.payAmount)
                binding?.itemCoinValue?.tvValue?.text = convertedAmount
                binding?.itemCoinValue?.ivCopy?.isVisible = true
                // Copy the amount when its icon is clicked
                binding?.itemCoinValue?.ivCopy?.let { ivCopy ->
                    ivCopy.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                        copyToClipboard(convertedAmount, "Amount")
                    }
                }

                binding?.itemWalletAddress?.tvLabel?.text =
                    getString(R.string.send_above_amount_to_this_wallet_address)
                binding?.itemWalletAddress?.tvValue?.text = response.payAddress
                binding?.itemWalletAddress?.ivCopy?.isVisible = true
                // Copy the wallet address when its icon is clicked
                binding?.itemWalletAddress?.ivCopy?.let { ivCopy ->
                    ivCopy.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe {
                        // payAddress is read when the icon is clicked, not when the row is filled.
                        copyToClipboard(response.payAddress!!, "Wallet Address")
                    }
                }

            }

            // The cancel button gets its handler only when paymentEntity is non-null, and it has
            // no throttle.
            binding?.btnCancel?.let { btnCancel ->
                btnCancel.clicks().subscribe { dismiss() }
            }

        }

        paymentEntity?.data?.response?.let { response ->
            val expiresAtMs = response.expirationEstimateDate!!.time
            val nowMs = System.currentTimeMillis()
            // The countdown runs from now to expiry, so a sheet opened (or recreated) later shows
            // only the time left. For example, opened 10:10:00 for a payment expiring 10:30:00
            // gives 1,200,000 ms. A null expiry date throws.
            val diffMs = expiresAtMs - nowMs
            // If the expiry has already passed, diffMs is negative and goes to the timer
            // unchanged.
            timer = WalletCountdownTimer(diffMs, this)
            timer?.start()
        }

        return dialog
    }

    private fun copyToClipboard(text: String, label: String) {
        // The label becomes part of the message, for example "Amount copied".
        SessionOps.copyText(requireContext(), text)
        SessionOps.showMessage(requireContext(), "$label copied")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        paymentEntity = null
        // The timer is cancelled and its reference dropped, so a later onCreateDialog creates a
        // new one.
        timer?.cancel()
        timer = null
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so a sheet that returns to the foreground is shown fully
        // expanded again.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
