/*
 * Lets the user pick a top-up amount, from three preset cards or a typed value, and a currency
 * from a list, then creates a payment through the activity's MainViewModel and shows its details
 * in a WalletInfoBottomSheet. Once a payment id is known, a Timer polls the payment status on the
 * main thread. A "finished" status triggers an addBalance request, while "partially_paid" ends
 * polling with a warning dialog. The fields paymentId, paymentDone, pollingEnabled and pollTimer
 * link the create, poll and add-balance steps, and onPause and onResume stop and restart the poll.
 * Each request reports a Resource whose Loading, Success, Error and ConnectionError cases drive
 * the pay button's spinner and the messages shown.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding4.view.clicks
import app.binding.MainScreenBinding
import app.core.SessionState
import extensions.observe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import receive.sms.verification.R
import receive.sms.verification.data.datasource.remote.entity.CreatePaymentResponseEntity
import receive.sms.verification.ui.activity.main.MainActivity
import receive.sms.verification.ui.activity.main.MainViewModel
import receive.sms.verification.ui.fragment.top_up_balance.adapter.CurrencyAdapter
import receive.sms.verification.util.Resource
import topup.AmountTextWatcher
import topup.CurrencySelectionHandler
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class SelectCurrencyFragment : Fragment(R.layout.fragment_select_currency) {

    private var _binding: MainScreenBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    internal val binding get() = _binding!!

    /**
     * Both start empty, and updatePayButton keeps Pay disabled while either is empty; amount holds
     * the chosen value as text, e.g. "50" after tapping the middle card when amount50 is 50.
     */
    internal var currencyCode = ""
    internal var amount = ""

    private var walletInfoSheet: WalletInfoBottomSheet? = null

    private var currencyAdapter: CurrencyAdapter? = null

    private val currencyList = ArrayList<String>()

    /**
     * Values behind the three preset cards, with minAmount also used as the floor checked when Pay
     * is tapped; they start at 0 and nothing in this class assigns them.
     */
    internal var minAmount = 0
    internal var amount50 = 0
    internal var amount100 = 0

    private lateinit var viewModel: MainViewModel
    /**
     * Empty until a create-payment result carries an id; startPolling does nothing while it is
     * empty.
     */
    private var paymentId = ""
    /**
     * Set once the payment reaches a final status so later ticks return early; reset to false
     * whenever a new payment is created.
     */
    private var paymentDone = false
    /**
     * Cleared whenever a status result arrives and set back by every non-Loading result, so it is
     * false only while a Loading result is the latest one.
     */
    private var pollingEnabled = true
    private var pollTimer: Timer? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        startPolling()
    }

    override fun onPause() {
        super.onPause()
        // The poll stops while the screen is away; onResume starts it again.
        pollTimer?.cancel()
    }

    private fun startPolling() {
        // Poll the payment status every 4 seconds while a created payment is pending
        if (paymentId.isNotEmpty() && walletInfoSheet != null) {
            // Cancelling any earlier timer first keeps at most one timer running when startPolling
            // is called again from onResume or after a new payment.
            pollTimer?.cancel()
            pollTimer = Timer()
            // The task runs on the Timer's own background thread with no initial delay and a 4000
            // ms period, so its work is launched on the main dispatcher before it touches the view
            // model or the views.
            pollTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Skips the tick while a status request is loading or once the payment has
                    // reached a final status.
                    if (!pollingEnabled || paymentDone) return
                    GlobalScope.launch(Dispatchers.Main) {
                        getViewModel().paymentStatus(paymentId)
                        observe(
                            getViewModel().paymentStatusLiveData,
                            this@SelectCurrencyFragment::observeOnPaymentStatus
                        )
                    }
                }
            }, 0, 4000)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = MainScreenBinding.bind(view)

        // Scoped to the activity, so every fragment of that activity using this provider gets the
        // same MainViewModel and LiveData.
        viewModel = ViewModelProvider(
            activity ?: throw Exception("Invalid Activity")
        )[MainViewModel::class.java]

        binding.llContent.visibility = View.GONE
        binding.tvTitle.visibility = View.GONE

        binding.item10.tvAmount.text = getString(R.string.value_10)
        binding.item50.tvAmount.text = getString(R.string.value_50)
        binding.item100.tvAmount.text = getString(R.string.value_100)

        // throttleFirst lets the first click through and drops further clicks for 2 seconds, so a
        // quick double tap opens the drawer once.
        binding.ibMenu.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
            (requireActivity() as MainActivity).openDrawer()
        }

        // Each preset card repeats the same steps: clear the typed amount and keyboard, unselect
        // all cards, mark this card with its selection view and raised elevation, store its amount
        // and refresh the pay button.
        binding.item10.cardAmount.clicks().subscribe {
            this@SelectCurrencyFragment.view?.let { hideKeyboard(it) }
            resetCardSelection()
            binding.item10.viewSelected.visibility = View.VISIBLE
            val selectedElevation = resources.getDimension(R.dimen.selected_card_elevation)
            binding.item10.cardAmount.cardElevation = selectedElevation
            amount = minAmount.toString()
            updatePayButton()
        }

        binding.item50.cardAmount.clicks().subscribe {
            this@SelectCurrencyFragment.view?.let { hideKeyboard(it) }
            resetCardSelection()
            binding.item50.viewSelected.visibility = View.VISIBLE
            val selectedElevation = resources.getDimension(R.dimen.selected_card_elevation)
            binding.item50.cardAmount.cardElevation = selectedElevation
            amount = amount50.toString()
            updatePayButton()
        }

        binding.item100.cardAmount.clicks().subscribe {
            this@SelectCurrencyFragment.view?.let { hideKeyboard(it) }
            resetCardSelection()
            binding.item100.viewSelected.visibility = View.VISIBLE
            val selectedElevation = resources.getDimension(R.dimen.selected_card_elevation)
            binding.item100.cardAmount.cardElevation = selectedElevation
            amount = amount100.toString()
            updatePayButton()
        }

        binding.etOtherAmount.addTextChangedListener(AmountTextWatcher(this))

        binding.btnPay.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
            // Checks run in order: empty amount shows a message, non-numeric text fails toInt and
            // lands in the catch, a value below minAmount shows a toast, and only then is a
            // payment created; with minAmount 10, "5" shows "Minimum $10" and "25" creates a
            // payment.
            if (amount.isNotEmpty()) {
                try {
                    val amountInt = amount.toInt()
                    if (amountInt >= minAmount) {
                        getViewModel().createPayment(
                            amount, currencyCode.lowercase()
                        )

                        // Results of the create request reach observeOnCreatePayment through
                        // paymentLiveData.
                        observe(getViewModel().paymentLiveData, this::observeOnCreatePayment)
                    } else {
                        Toast.makeText(context, "Minimum $$minAmount", Toast.LENGTH_LONG).show()
                    }
                } catch (e: NumberFormatException) {
                    Toast.makeText(requireActivity(), "Please enter valid amount", Toast.LENGTH_SHORT).show()
                }
            } else {
                SessionState.showMessage(binding.root, "Please select amount")
            }
        }

        currencyAdapter = CurrencyAdapter(CurrencySelectionHandler(this))

        // Setup list
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvCurrencies.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(false)
            // With no item animator, list updates are applied without row animations.
            itemAnimator = null
            adapter = currencyAdapter!!
        }.also {
            // AsyncListDiffer ignores a submission of the same list instance it already holds, so
            // submitting null first forces currencyList to be taken as a new list; currencyList is
            // still empty at this point.
            currencyAdapter!!.differ.submitList(null)
            currencyAdapter!!.differ.submitList(currencyList)
            currencyAdapter!!.items = currencyList
        }

        //Add currencies
        val arrayList = arrayListOf<String>()
        arrayList.add("USDTBSC")
        arrayList.add("USDTTRC20")
        arrayList.add("USDTERC20")

        arrayList.add("ETHBSC")

        arrayList.add("BTC")

        // The same ArrayList instance is filled in place, which is why the differ is reset with
        // null again before resubmitting it.
        currencyList.addAll(arrayList)

        currencyAdapter!!.differ.submitList(null)
        currencyAdapter!!.differ.submitList(currencyList)
        currencyAdapter!!.items = currencyList
    }


    /**
     * Besides hiding the keyboard, this clears the typed amount and its focus, so choosing a
     * preset card always wipes any custom amount.
     */
    private fun hideKeyboard(view: View) {
        binding.etOtherAmount.clearFocus()
        binding.etOtherAmount.text = null
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard with no extra conditions.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Only checks for emptiness; parsing and the minimum check are left to the Pay click handler.
     */
    fun updatePayButton() {
        if (currencyCode.isEmpty() || amount.isEmpty()) {
            binding.btnPay.isEnabled = false
            binding.btnPay.background =
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.btn_disable_background
                )
        } else {
            binding.btnPay.isEnabled = true
            binding.btnPay.background =
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.btn_background
                )
        }
    }

    private fun getViewModel() = viewModel

    /**
     * Returns all three cards to the unselected look; callers then highlight the chosen card, if
     * any.
     */
    internal fun resetCardSelection() {
        val defaultElevation = resources.getDimension(R.dimen.not_selected_card_elevation)
        binding.item10.viewSelected.visibility = View.GONE
        binding.item10.cardAmount.cardElevation = defaultElevation
        binding.item50.viewSelected.visibility = View.GONE
        binding.item50.cardAmount.cardElevation = defaultElevation
        binding.item100.viewSelected.visibility = View.GONE
        binding.item100.cardAmount.cardElevation = defaultElevation
    }

    /**
     * While loading, the button text is blanked so the progress indicator shows in its place and
     * clicks are ignored; isEnabled stays under updatePayButton's control.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.btnPay.text = if (isLoading) "" else getString(R.string.add_balance)
        binding.payProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnPay.isClickable = isLoading.not()
    }

    /**
     * On Success the nested response is unwrapped level by level, and a null at any level does
     * nothing beyond hiding the spinner; an id opens the wallet sheet and starts polling,
     * otherwise a server message, if present, is shown.
     */
    private fun observeOnCreatePayment(result: Resource<CreatePaymentResponseEntity>) {
        when (result) {
            is Resource.Loading -> showLoading(true)
            is Resource.Success -> {
                showLoading(false)
                result.data?.let { paymentData ->
                    paymentData.data?.let {
                        it.response?.let { paymentResponse ->
                            if (paymentResponse.paymentId != null) {
                                paymentId = paymentResponse.paymentId!!
                                walletInfoSheet = WalletInfoBottomSheet()
                                walletInfoSheet?.arguments = Bundle().apply {
                                    // The whole response entity goes to the sheet under the
                                    // "payment_data" key, which putSerializable requires to be
                                    // Serializable.
                                    putSerializable("payment_data", paymentData)
                                }
                                walletInfoSheet?.let { sheet ->
                                    sheet.isCancelable = false
                                    sheet.show(parentFragmentManager, sheet.tag)
                                }
                                // Reset before polling starts so the first tick, which runs right
                                // away, is not skipped.
                                paymentDone = false
                                startPolling()
                            } else if (paymentResponse.message != null) {
                                Toast.makeText(
                                    requireContext(),
                                    paymentResponse.message,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
            }
            is Resource.Error -> {
                showLoading(false)
                Toast.makeText(requireContext(), result.error.message, Toast.LENGTH_LONG).show()
            }
            is Resource.ConnectionError -> {
                showLoading(false)
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Clearing pollingEnabled first makes ticks return early while a Loading result is current;
     * each other branch sets it back.
     */
    private fun observeOnPaymentStatus(result: Resource<CreatePaymentResponseEntity>) {
        pollingEnabled = false
        when (result) {
            is Resource.Loading -> {
                showLoading(true)
                binding.cpiCurrency.visibility = View.VISIBLE
            }
            is Resource.Success -> {
                pollingEnabled = true
                showLoading(false)
                binding.cpiCurrency.visibility = View.GONE
                (result.data as CreatePaymentResponseEntity).data?.let {
                    it.response?.let { paymentResponse ->
                        if (paymentResponse.paymentId != null && paymentResponse.paymentStatus != null) {
                            // Credits the balance with the amount chosen on this screen and stops
                            // polling; the wallet sheet is closed later, when addBalance succeeds.
                            if (paymentResponse.paymentStatus == "finished") {
                                getViewModel().addBalance(amount, paymentResponse.paymentId)
                                observe(getViewModel().addBalanceLiveData, this::observeOnAddBalance)
                                pollTimer?.cancel()
                                paymentDone = true
                            } else if (paymentResponse.paymentStatus == "partially_paid") {
                                val title = getString(R.string.payment_partial_title)
                                val desc = getString(R.string.payment_partial_dec)

                                showPaymentSuccess(
                                    R.drawable.ic_partial_warning,
                                    title,
                                    desc
                                )
                                pollTimer?.cancel()
                                paymentDone = true
                                walletInfoSheet?.dismiss()
                            }
                        }
                    }
                }
            }
            is Resource.Error -> {
                pollingEnabled = true
                showLoading(false)
                binding.cpiCurrency.visibility = View.GONE
                Toast.makeText(requireContext(), result.error.message, Toast.LENGTH_LONG).show()
            }
            is Resource.ConnectionError -> {
                pollingEnabled = true
                binding.cpiCurrency.visibility = View.GONE
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Success shows the confirmation dialog, asks MainActivity to refresh user data and closes the
     * wallet sheet; failures are shown through SessionState.showMessage on this screen's root
     * view.
     */
    private fun observeOnAddBalance(result: Resource<String>) {
        when (result) {
            is Resource.Loading -> showLoading(true)
            is Resource.Success -> {
                showLoading(false)

                val title = getString(R.string.payment_success_title)
                val desc = getString(R.string.payment_success_desc)

                showPaymentSuccess(
                    R.drawable.ic_checked,
                    title,
                    desc
                )

                (requireActivity() as MainActivity).fetchUserData()
                walletInfoSheet?.dismiss()
            }
            is Resource.Error -> {
                showLoading(false)
                SessionState.showMessage(binding.root, result.error.message)
            }
            is Resource.ConnectionError -> {
                showLoading(false)
                SessionState.showMessage(binding.root, result.message)
            }
        }
    }

    /**
     * Returns early if the activity's fragment manager already holds a dialog tagged
     * "PaymentSuccessDialog", so repeated results show it once.
     */
    private fun showPaymentSuccess(image: Int, title: String, description: String) {
        val fm = requireActivity().supportFragmentManager
        val ft = fm.beginTransaction()
        val prev = requireActivity().supportFragmentManager.findFragmentByTag("PaymentSuccessDialog")
        if (prev != null) return
        // The dialog reads its title, description and image resource from these argument keys.
        val paymentSuccessDialog = PaymentSuccessDialog().also {
            it.arguments = Bundle().apply {
                putString("title", title)
                putString("description", description)
                putInt("image", image)
            }
        }
        paymentSuccessDialog.show(ft, "PaymentSuccessDialog")
        // The listener is set after show; on close, the back stack is popped up to and including
        // welcomeFragment and then welcomeFragment is navigated to again, giving a fresh welcome
        // screen.
        paymentSuccessDialog.listener = object : PaymentSuccessDialog.CloseListener {
            override fun onClose() {
                val mainActivity = requireActivity() as MainActivity
                mainActivity.navController.popBackStack(R.id.welcomeFragment, true)
                mainActivity.navController.navigate(R.id.welcomeFragment, null)
            }
        }
    }

}
