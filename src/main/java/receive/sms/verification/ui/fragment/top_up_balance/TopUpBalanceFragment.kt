/*
 * Runs the balance top-up screen. The user picks a payment method tile and an amount, either a
 * preset tile or the other-amount field, and the pay button then asks the shared MainViewModel for
 * a payment session. A card session is handed to the Stripe PaymentSheet and method 3 starts
 * PayPal native checkout. A completed payment calls addBalance, and once that succeeds the
 * activity refetches user data. The paymentMethod and amount fields carry the selection from the
 * click handlers to onPayClicked, and each network step reports Resource states that switch the
 * pay button between its label and a progress spinner.
 */
package receive.sms.verification.ui.fragment.top_up_balance

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding4.view.clicks
import com.paypal.android.corepayments.CoreConfig
import com.paypal.android.corepayments.Environment
import com.paypal.android.corepayments.PayPalSDKError
import com.paypal.android.paypalnativepayments.PayPalNativeCheckoutClient
import com.paypal.android.paypalnativepayments.PayPalNativeCheckoutListener
import com.paypal.android.paypalnativepayments.PayPalNativeCheckoutRequest
import com.paypal.android.paypalnativepayments.PayPalNativeCheckoutResult
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import extensions.observe
import java.util.HashMap
import java.util.concurrent.TimeUnit
import model.PayPalSession
import model.StripeSession
import receive.sms.verification.R
import receive.sms.verification.databinding.FragmentTopUpBalanceBinding
import receive.sms.verification.ui.activity.main.MainActivity
import receive.sms.verification.ui.activity.main.MainViewModel
import receive.sms.verification.util.Resource
import receive.sms.verification.util.toMessage
import app.core.SessionState
import topup.AmountTextWatcher
import topup.TopUpBackCallback

class TopUpBalanceFragment : Fragment(R.layout.fragment_top_up_balance) {

    /**
     * Obtained through the activity's ViewModelProvider, so this is the same instance the hosting
     * activity and anything else scoped to it receive.
     */
    lateinit var viewModel: MainViewModel
    lateinit var binding: FragmentTopUpBalanceBinding
    /**
     * 0 means no method chosen; the card tile sets 1, crypto 2, PayPal 3 and the remaining tile 4.
     * onPayClicked only acts on 0, 1 and 3.
     */
    private var paymentMethod = 0
    /**
     * Whole-dollar amount kept as text, where empty means nothing is chosen. It is internal, so
     * code in the same module, including the helpers this fragment passes itself to, can read and
     * set it.
     */
    internal var amount = ""
    private lateinit var paymentSheet: PaymentSheet
    private lateinit var configuration: PaymentSheet.CustomerConfiguration
    /**
     * Holds the payment intent secret from the latest card session so the sheet can be presented
     * with it.
     */
    private var clientSecret = ""
    /**
     * 2.9% expressed as the fraction 0.029. Together with fixedFee it matches the fee text shown
     * by updateFeeNotice.
     */
    private val feePercent = 2.9 / 100
    private val fixedFee = 0.30


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding = FragmentTopUpBalanceBinding.bind(view)
        // Throws if the fragment has no activity, because the view model must be shared through
        // the activity.
        viewModel =
            ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(
                MainViewModel::class.java
            )


        // Built during view setup rather than at pay time, because the sheet registers for an
        // activity result and that registration has to happen before the fragment starts. Its
        // results arrive in onPaymentSheetResult.
        paymentSheet = PaymentSheet(this, ::onPaymentSheetResult)

        // throttleFirst lets the first tap through and drops further taps for the next 2 seconds,
        // so a double tap opens the drawer only once.
        binding.ibMenu.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
            (requireActivity() as MainActivity).openDrawer()
        }


        // Every method tile follows the same pattern: set the fee notice, reset all tiles with
        // selectPayment, highlight this tile, then record its code in paymentMethod.
        binding.cardVisa.clicks().subscribe {
            updateFeeNotice(true)
            selectPayment()
            binding.ivVisa.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.payment_type_selected
            )
            binding.cardVisa.cardElevation =
                resources.getDimension(R.dimen.selected_card_elevation)
            paymentMethod = 1
        }

        // The crypto tile also swaps the top-up form for the currency chooser in flSelectCurrency.
        // This subscriber is attached before the performClick below, so that call selects crypto
        // and sets paymentMethod to 2 as soon as the screen opens.
        binding.cardCrypto.clicks().subscribe {
            updateFeeNotice(false)
            selectPayment()
            binding.ivCrypto.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.payment_type_selected
            )
            binding.cardCrypto.cardElevation =
                resources.getDimension(R.dimen.selected_card_elevation)
            paymentMethod = 2
            // This runs after selectPayment, which had made clTopUp visible and hidden the
            // chooser, so it reverses those two settings for the crypto tile only.
            binding.clTopUp.visibility = View.GONE
            binding.flSelectCurrency.visibility = View.VISIBLE
            val ft =
                childFragmentManager.beginTransaction()
            ft.replace(R.id.flSelectCurrency, SelectCurrencyFragment())
            ft.commit()
        }

        // Crypto is selected by default
        binding.cardCrypto.performClick()


        binding.cardPaypal.clicks().subscribe {
            updateFeeNotice(false)
            selectPayment()
            binding.ivPaypal.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.payment_type_selected
            )
            binding.cardPaypal.cardElevation =
                resources.getDimension(R.dimen.selected_card_elevation)
            paymentMethod = 3
        }


        binding.cardBinance.clicks().subscribe {
            updateFeeNotice(false)
            selectPayment()
            binding.ivBinance.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.payment_type_selected
            )
            binding.cardBinance.cardElevation =
                resources.getDimension(R.dimen.selected_card_elevation)
            paymentMethod = 4
        }


        // Each preset tile first empties the other-amount field. Any text-change handling that
        // emptying triggers runs synchronously inside setText, so it finishes before this tile
        // assigns amount, and the tile's value is what remains.
        binding.card10.clicks().subscribe {
            this.view?.let { hideKeyboardAndClear(it) }
            selectAmount()
            binding.viewSelected1.visibility = View.VISIBLE
            binding.card10.cardElevation =
                resources.getDimension(R.dimen.selected_card_elevation)
            amount = "10"
            updateButtonState()
        }

        binding.card50.clicks().subscribe {
            this.view?.let { hideKeyboardAndClear(it) }
            selectAmount()
            binding.viewSelected2.visibility = View.VISIBLE
            binding.card50.cardElevation =
                resources.getDimension(R.dimen.selected_card_elevation)
            amount = "50"
            updateButtonState()
        }


        binding.card100.clicks().subscribe {
            this.view?.let { hideKeyboardAndClear(it) }
            selectAmount()
            binding.viewSelected3.visibility = View.VISIBLE
            binding.card100.cardElevation =
                resources.getDimension(R.dimen.selected_card_elevation)
            amount = "100"
            updateButtonState()
        }

        // Typed amounts go through this watcher, which receives the fragment so it can reach the
        // internal amount and selection members.
        binding.etOtherAmount.addTextChangedListener(
            AmountTextWatcher(this)
        )

        binding.btnPay.clicks().subscribe {
            onPayClicked()
        }

        // Tied to viewLifecycleOwner, so the back handler is removed automatically when this view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            TopUpBackCallback(this)
        )

    }

    /**
     * Checks in order: an amount is present, it parses as an integer, it is at least 10, and a
     * method is chosen. Only methods 1 and 3 request a session, and each one registers its
     * observer after the request.
     */
    private fun onPayClicked() {
        if (amount.isNotEmpty()) {
            try {
                // toInt rejects decimals as well as letters, so "12.5" lands in the outer catch
                // and shows the invalid-amount toast.
                if (amount.toInt() >= 10) {
                    when (paymentMethod) {

                        0 -> {
                            SessionState.showMessage(binding.root,"Please select payment method")
                        }

                        1 -> {
                            try {


                                // The card fee is added on top. For 50: 50 × 0.029 = 1.45, plus
                                // 0.30 gives 1.75, so the total is 51.75. For 10 the total is
                                // 10.59.
                                val totalFee = (amount.toInt() * feePercent) + fixedFee
                                val totalAmount = amount.toDouble() + totalFee

                                // String.format uses the default locale, which can produce
                                // "10,59"; replacing the comma keeps a dot as the decimal
                                // separator in the value sent.
                                val formattedAmount = String.format("%.2f", totalAmount).replace(",", ".")
                                viewModel.requestStripePayment(formattedAmount)
                                // The observer is registered again on every pay tap, after the
                                // request has started.
                                observe(viewModel.stripeLiveData, ::observeOnStripe)
                            } catch (e: java.lang.NumberFormatException) {
                                e.printStackTrace()
                            }

                        }

                        3 -> {
                            // PayPal receives the integer amount with no fee added.
                            viewModel.requestPaypalPayment(amount.toInt())
                            observe(viewModel.paypalLiveData, ::observeOnPaypal)
                        }

                    }

                }else{
                    SessionState.showMessage(binding.root,"You can't recharge less than \$10")
                }
            } catch (ex: java.lang.NumberFormatException) {
                Toast.makeText(requireActivity(), "Please enter valid amount", Toast.LENGTH_SHORT)
                    .show()
            }
        }else{
            SessionState.showMessage(binding.root,"Please select amount")
        }
    }

    /**
     * Cancel and failure only show a toast, and a failure with a null message shows nothing. Only
     * Completed credits the balance.
     */
    private fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult) {
        if (paymentSheetResult is PaymentSheetResult.Canceled) {
            Toast.makeText(requireContext(), "Payment cancelled", Toast.LENGTH_LONG).show()
        }
        if (paymentSheetResult is PaymentSheetResult.Failed) {
            paymentSheetResult.error.message?.let {
                Toast.makeText(
                    requireContext(),
                    it,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        if (paymentSheetResult is PaymentSheetResult.Completed) {
            val hashMap = HashMap<String, String>()
            hashMap["amount"] = amount.toString()
            hashMap["transaction_id"] = "stripe"
            // Credits the amount the user chose, not the fee-inclusive total that was charged, and
            // tags it with "stripe".
            viewModel.addBalance(amount,"stripe")
            observe(viewModel.addBalanceLiveData, ::observeOnAddBalance)


        }
    }

    private fun observeOnStripe(res: Resource<StripeSession>) {
        when (res) {
            is Resource.Loading -> {
                showProgress()
            }
            is Resource.Success -> {
                hideProgress()
                val data = res.data
                // The customer id and ephemeral key from the session let the sheet act on behalf
                // of that customer.
                configuration = PaymentSheet.CustomerConfiguration(
                    data.customer,
                    data.ephemeralKey
                )

                clientSecret = data.paymentIntent
                // The publishable key comes from the same server response and is set before
                // presenting, because the sheet needs it configured to talk to Stripe.
                PaymentConfiguration.init(requireContext(), data.publishableKey)
                paymentSheet.presentWithPaymentIntent(
                    clientSecret,
                    PaymentSheet.Configuration("ExampleShop", configuration)
                )

            }

            is Resource.DataError -> {
                hideProgress()
                SessionState.showMessage(binding.root,res.errorCode.toMessage())
            }

            is Resource.ConnectionError -> {
                hideProgress()
                SessionState.showMessage(binding.root,res.message)
            }


        }

    }

    private fun observeOnPaypal(res: Resource<PayPalSession>) {
        when (res) {
            is Resource.Loading -> {
                showProgress()
            }
            is Resource.Success -> {
                hideProgress()
                // The client targets the PayPal sandbox environment.
                val coreConfig =
                    CoreConfig(com.paypal.android.corepayments.Environment.SANDBOX)

                val payPalNativeCheckoutClient =
                    PayPalNativeCheckoutClient(requireActivity().application, coreConfig)
                payPalNativeCheckoutClient.listener = object : PayPalNativeCheckoutListener {
                    override fun onPayPalCheckoutStart() {}

                    override fun onPayPalCheckoutCanceled() {}

                    // On success the amount is credited the same way as after a card payment,
                    // tagged "paypal".
                    override fun onPayPalCheckoutSuccess(result: PayPalNativeCheckoutResult) {
                        val hashMap = HashMap<String, String>()
                        hashMap["amount"] = amount.toString()
                        hashMap["transaction_id"] = "paypal"
                        viewModel.addBalance(amount,"paypal")
                        observe(
                            viewModel.addBalanceLiveData,
                            ::observeOnAddBalance
                        )
                    }

                    override fun onPayPalCheckoutFailure(error: PayPalSDKError) {

                    }
                }
                // The server's order id is the token that identifies the checkout to start.
                val token = res.data.orderId
                val nativeCheckoutRequest = PayPalNativeCheckoutRequest(token)
                payPalNativeCheckoutClient.startCheckout(nativeCheckoutRequest)


            }

            is Resource.DataError -> {
                hideProgress()
                SessionState.showMessage(binding.root,res.errorCode.toMessage())
            }

            is Resource.ConnectionError -> {
                hideProgress()
                SessionState.showMessage(binding.root,res.message)
            }
        }

    }

    /**
     * Runs after a successful payment. On success it confirms with a toast and asks MainActivity
     * to fetch user data again so the new balance is shown.
     */
    private fun observeOnAddBalance(res: Resource<String>) {
        when (res) {
            is Resource.Loading -> {
                showProgress()
            }
            is Resource.Success -> {
                hideProgress()
                Toast.makeText(requireContext(), "Balance added", Toast.LENGTH_LONG).show()
                (requireActivity() as MainActivity).fetchUserData()

            }

            is Resource.DataError -> {
                hideProgress()
                SessionState.showMessage(binding.root,res.errorCode.toMessage())
            }

            is Resource.ConnectionError -> {
                hideProgress()
                SessionState.showMessage(binding.root,res.message)
            }


        }
    }

    /**
     * The button is enabled when either a method is set or an amount is present, and disabled only
     * when both are unset.
     */
    internal fun updateButtonState() {
        if (paymentMethod != 0 || amount.isNotEmpty()) {
            binding.btnPay.isEnabled = true
            binding.btnPay.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_background)
        } else {
            binding.btnPay.isEnabled = false
            binding.btnPay.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_disable_background)
        }
    }

    /**
     * Takes the view only for its window token, which the input method manager needs in order to
     * close the keyboard.
     */
    private fun hideKeyboardAndClear(view: View) {
        binding.etOtherAmount.clearFocus()
        binding.etOtherAmount.setText(null)
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Resets all three preset tiles to unselected; callers then highlight the tile they want.
     */
    internal fun selectAmount() {
        binding.viewSelected1.visibility = View.GONE
        binding.card10.cardElevation =
            resources.getDimension(R.dimen.not_selected_card_elevation)
        binding.viewSelected2.visibility = View.GONE
        binding.card50.cardElevation =
            resources.getDimension(R.dimen.not_selected_card_elevation)
        binding.viewSelected3.visibility = View.GONE
        binding.card100.cardElevation =
            resources.getDimension(R.dimen.not_selected_card_elevation)
    }

    /**
     * Clears the highlight on all four method tiles and restores the top-up form in place of the
     * currency chooser.
     */
    private fun selectPayment() {
        binding.clTopUp.visibility = View.VISIBLE
        binding.flSelectCurrency.visibility = View.GONE
        binding.ivVisa.background = null
        binding.cardVisa.cardElevation =
            resources.getDimension(R.dimen.not_selected_card_elevation)
        binding.ivCrypto.background = null
        binding.cardCrypto.cardElevation =
            resources.getDimension(R.dimen.not_selected_card_elevation)
        binding.ivPaypal.background = null
        binding.cardPaypal.cardElevation =
            resources.getDimension(R.dimen.not_selected_card_elevation)
        binding.ivBinance.background = null
        binding.cardBinance.cardElevation =
            resources.getDimension(R.dimen.not_selected_card_elevation)

    }




    /**
     * Only the card path shows the fee line; every other method clears it.
     */
    private fun updateFeeNotice(isStripeSelected: Boolean) {
        if (isStripeSelected) {
            binding.tvYouWillBeRedirected.text = "Payment Partner Fees: 2.9%+\$0.30"
        } else {
            binding.tvYouWillBeRedirected.text = ""
        }
    }

    private fun hideProgress() {
        binding.btnPay.text = getString(R.string.add_balance)
        binding.payProgress.visibility = View.GONE
        binding.btnPay.isClickable = true
    }

    /**
     * Blanks the label and sets isClickable to false so the button ignores taps while a request is
     * running; hideProgress restores the label from resources and clickability.
     */
    private fun showProgress() {
        binding.btnPay.text = ""
        binding.payProgress.visibility = View.VISIBLE
        binding.btnPay.isClickable = false
    }

}
