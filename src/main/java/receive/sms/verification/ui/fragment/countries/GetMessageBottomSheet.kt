/*
 * Shows one rented number's order in a bottom sheet, polls for its SMS, and lets the user copy the
 * number or code, ban the number, or cancel or complete the order. onCreateDialog builds the
 * binding by hand and reads the GetNumberData argument. It then wires the throttled clicks, starts
 * a countdown and a polling Timer, and fills in the order details. Each view-model request is
 * followed by observing its LiveData with an observeOn… handler, which turns Loading, Success,
 * Error and ConnectionError into button state, toasts and dismissal. The awaitingResult flag lets
 * the Timer fetch again only after a result has come back. onDestroyView stops both timers and
 * drops the binding.
 */
package receive.sms.verification.ui.fragment.countries

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.view.clicks
import countries.listeners.MessageCountdownTimer
import app.binding.GetMessageBinding
import extensions.observe
import formatting.Formatters
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import receive.sms.verification.R
import receive.sms.verification.data.datasource.remote.entity.GetNumberData
import receive.sms.verification.ui.activity.main.MainViewModel
import receive.sms.verification.util.Resource
import app.core.SessionState
import response.CancelResponse
import response.MessageContent
import response.MessageResponse

class GetMessageBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateDialog and cleared in onDestroyView; every handler dereferences it with !!,
     * so handlers rely on running while the view exists.
     */
    var binding: GetMessageBinding? = null
    var timer: Timer? = null
    @Volatile
    var awaitingResult: Boolean = false
    /**
     * Assigned only when a message arrives. Until then the copy-code button stays disabled,
     * because reading this lateinit earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var messageContentData: MessageContent
    var countDownTimer: MessageCountdownTimer? = null

    /**
     * Clearing the flag first means a Loading result leaves it false, so polling pauses while a
     * request is in flight. Each finished result (Success, Error, ConnectionError) sets it back to
     * true.
     */
    fun observeOnGetMessage(result: Resource<MessageResponse>) {
        awaitingResult = false
        when (result) {
            is Resource.Loading -> {
            }

            is Resource.Success -> {
                awaitingResult = true
                val orderMessage = result.data.data
                // Success with null data means no SMS yet: only the flag is re-armed and polling
                // goes on.
                if (orderMessage != null) {
                    messageContentData = orderMessage
                    setCopyButtonEnabled(true)
                    binding!!.tvSmsCode.text = messageContentData.message.code
                    binding!!.cvCodeText.visibility = VISIBLE
                    binding!!.tvCodeText.text = orderMessage.message.text
                    binding!!.flBan.visibility = GONE
                    // The click handler compares this label to decide between complete and cancel,
                    // so changing the text changes what the next tap does.
                    binding!!.btnCancel.text = getString(R.string.btn_complete)
                    // Stopping both timers ends the countdown and the polling once the code is
                    // shown.
                    countDownTimer?.cancel()
                    countDownTimer = null
                    timer?.cancel()
                    timer = null
                }
            }

            is Resource.Error -> {
                awaitingResult = true
            }

            is Resource.ConnectionError -> {
                awaitingResult = true
                // Shown on every failed poll, while Error results stay silent.
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    // Copies a code or number and confirms with a toast
    fun copyToClipboard(text: String, isCode: Boolean) {
        SessionState.SessionOps.copyToClipboard(requireContext(), text)
        val msg = if (isCode) "Code copied" else "Number copied"
        SessionState.SessionOps.showToast(requireContext(), msg)
    }

    // Enables the copy-code button once a code has arrived, greyed out otherwise
    fun setCopyButtonEnabled(enabled: Boolean) {
        // Violet when enabled, greyed when not. Enabling and colouring are kept together so the
        // look matches whether clicks work.
        binding!!.ivCopyCode.isEnabled = enabled
        binding!!.ivCopyCode.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (enabled) R.color.violet else R.color.menu_item_text_color_greyed
            )
        )
    }

    // Update ban button state
    fun setBanButtonState(loading: Boolean) {
        // While loading, the label is emptied so the spinner shows alone, and clicks are turned
        // off so the request can't be sent again.
        binding!!.btnBan.text = if (loading) "" else getString(R.string.lbl_ban)
        binding!!.banProgress.visibility = if (loading) VISIBLE else GONE
        if (loading) binding!!.btnBan.isClickable = false else binding!!.btnBan.isClickable = true
    }

    // Update cancel button state
    fun setCancelButtonState(loading: Boolean, isComplete: Boolean) {
        // isComplete only picks the label after loading ends. It must match the text test in the
        // cancel click handler: complete-order results pass true, cancel results pass false.
        binding!!.btnCancel.text =
            if (loading) "" else if (isComplete) getString(R.string.btn_complete) else getString(R.string.btn_cancel)
        binding!!.cpbCancelComplete.visibility = if (loading) VISIBLE else GONE
        if (loading) binding!!.btnCancel.isClickable = false else binding!!.btnCancel.isClickable = true
    }

    /**
     * Success dismisses the sheet with the server's message. Error shows a fixed text instead of
     * result.message.
     */
    fun observeOnBanNumber(result: Resource<String>) {
        when (result) {
            is Resource.Loading -> {
                setBanButtonState(true)
            }

            is Resource.Success -> {
                setBanButtonState(false)
                Toast.makeText(requireContext(), result.data, Toast.LENGTH_LONG).show()
                dismiss()
            }

            is Resource.Error -> {
                setBanButtonState(false)
                Toast.makeText(
                    requireContext(),
                    "Failed to connect to server. Please try again later.",
                    Toast.LENGTH_LONG
                ).show()
            }

            is Resource.ConnectionError -> {
                setBanButtonState(false)
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Same pattern as the ban handler, with isComplete true so the button goes back to reading
     * complete.
     */
    fun observeOnCompleteOrder(result: Resource<String>) {
        when (result) {
            is Resource.Loading -> {
                setCancelButtonState(true, true)
            }

            is Resource.Success -> {
                setCancelButtonState(false, true)
                Toast.makeText(requireContext(), result.data, Toast.LENGTH_LONG).show()
                dismiss()
            }

            is Resource.Error -> {
                setCancelButtonState(false, true)
                Toast.makeText(
                    requireContext(),
                    "Failed to connect to server. Please try again later.",
                    Toast.LENGTH_LONG
                ).show()
            }

            is Resource.ConnectionError -> {
                setCancelButtonState(false, true)
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * A successful cancel returns the new balance, which is written back before the sheet closes.
     */
    fun observeOnCancelNumber(result: Resource<CancelResponse>) {
        when (result) {
            is Resource.Loading -> {
                setCancelButtonState(true, false)
            }

            is Resource.Success -> {
                setCancelButtonState(false, false)
                val response = result.data
                Toast.makeText(
                    requireContext(), response.message, Toast.LENGTH_LONG
                ).show()
                val balanceAmount =
                    response.data.balance.replace(",", "").toDouble()
                // The view model is activity-scoped, so other screens observing balances see the
                // refund; the session user is updated as well.
                viewModel.balances.value = balanceAmount
                SessionState.currentUser?.balance = balanceAmount
                dismiss()
            }

            is Resource.Error -> {
                setCancelButtonState(false, false)
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG)
                    .show()
            }

            is Resource.ConnectionError -> {
                setCancelButtonState(false, false)
                Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Set in onCreateDialog and read in onStart, which runs after the dialog has been created.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    lateinit var viewModel: MainViewModel
    /**
     * Null when the argument is missing or of another type; then no timers start and the buttons
     * do nothing.
     */
    var numberData: GetNumberData? = null

    /**
     * The content view is inflated and bound here rather than in onCreateView, so all setup
     * happens before the dialog is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val contentView = View.inflate(context, R.layout.layout_get_message, null)

        // Fails with the id's resource name when the layout lacks a required view
        fun <T : View> requireChildView(id: Int): T =
            ViewBindings.findChildViewById<T>(contentView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(id)
                )

        binding = GetMessageBinding(
            banProgress = requireChildView(R.id.banProgress),
            btnBan = requireChildView(R.id.btnBan),
            btnCancel = requireChildView(R.id.btnCancel),
            cpbCancelComplete = requireChildView(R.id.cpbCancelComplete),
            cvCodeText = requireChildView(R.id.cvCodeText),
            flBan = requireChildView(R.id.flBan),
            ivCopyCode = requireChildView(R.id.ivCopyCode),
            ivCopyNumberTwo = requireChildView(R.id.ivCopyNumberTwo),
            pbTime = requireChildView(R.id.pbTime),
            tvCodeText = requireChildView(R.id.tvCodeText),
            tvCountry = requireChildView(R.id.tvCountry),
            tvDate = requireChildView(R.id.tvDate),
            tvNumber = requireChildView(R.id.tvNumber),
            tvOperator = requireChildView(R.id.tvOperator),
            tvOrderNo = requireChildView(R.id.tvOrderNo),
            tvPrice = requireChildView(R.id.tvPrice),
            tvRemainingTime = requireChildView(R.id.tvRemainingTime),
            tvService = requireChildView(R.id.tvService),
            tvSmsCode = requireChildView(R.id.tvSmsCode),
            tvStatus = requireChildView(R.id.tvStatus)
        )
        // This must come before BottomSheetBehavior.from, because contentView has a parent only
        // after the dialog attaches it.
        dialog.setContentView(contentView)
        // Keyed to the activity, so the sheet shares LiveData and balances with the activity's
        // other fragments.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity"))[MainViewModel::class.java]

        bottomSheetBehavior = BottomSheetBehavior.from((contentView.parent as View))
        bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        // Dragging is off, so the user can't swipe the sheet away; onStart expands it fully.
        bottomSheetBehavior.isDraggable = false
        numberData = arguments?.let {
            // API 33 and up use the typed getSerializable. Older versions use the untyped one with
            // a safe cast, which yields null for any other type.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    "number_data", GetNumberData::class.java
                )
            } else {
                it.getSerializable("number_data") as? GetNumberData
            }
        }

        // Copies the number prefixed with the dialling code of the order's country
        binding!!.ivCopyNumberTwo.clicks().throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                numberData?.let { data ->
                    val countryName =
                        Formatters.format(data.country)
                    // Only checked for null; its value plays no further part in finding the code.
                    val simCountryIso =
                        (requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
                    var code: String? = null
                    if (simCountryIso != null) {
                        // Matches the order's country name against each locale's country name in
                        // English, as the server names it, ignoring case. For example, a match with
                        // region "GB" gives 44, so the copy reads "+44" followed by the number.
                        code = Locale.getAvailableLocales().find { locale ->
                            locale.getDisplayCountry(Locale.ENGLISH).equals(countryName, true)
                        }?.let { locale ->
                            PhoneNumberUtil.createInstance(context)
                                .getCountryCodeForRegion(locale.country).toString()
                        }
                    }

                    // Without a matching country the number is copied as it is, not as "+null…".
                    copyToClipboard(if (code != null) "+$code${data.number}" else data.number, false)
                }
            }
        setCopyButtonEnabled(false)
        // A plain listener without throttling, since copying has no server cost.
        binding!!.ivCopyCode.setOnClickListener {
            copyToClipboard(messageContentData.message.code, true)
        }
        // throttleFirst passes only the first click in each 2-second window, so quick double taps
        // send one request.
        binding!!.btnBan.clicks().throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                numberData?.let {
                    // The ban request goes out first; the handler then follows the LiveData from
                    // Loading to its result.
                    viewModel.banNumber(it.orderId)
                    observe(viewModel.banNumberLiveData, ::observeOnBanNumber)
                }
            }

        // The cancel button turns into a complete button once the SMS has arrived
        binding!!.btnCancel.clicks().throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                numberData?.let {
                    // The label is the only state that tells the two actions apart, and
                    // observeOnGetMessage sets it once a code arrives.
                    if (binding!!.btnCancel.text == getString(R.string.btn_complete)) {
                        viewModel.completeOrder(it.orderId.toString())
                        observe(viewModel.completeLiveData, ::observeOnCompleteOrder)
                    } else {
                        viewModel.cancelNumber(it.orderId.toString())
                        observe(viewModel.cancelNumberLiveData, ::observeOnCancelNumber)
                    }
                }
            }

        numberData?.let {
            // This is the order's full lifetime, not the time left. For example, created at 10:00
            // and expiring at 10:20 gives 1,200,000 ms, the progress bar's maximum.
            val remainingTime = it.expires.time - it.createdAt.time
            // An Int holds about 24.8 days of milliseconds, well beyond this lifetime.
            val max = remainingTime.toInt()
            binding!!.pbTime.max = remainingTime.toInt()
            // The countdown runs for the time left, e.g. 15 minutes for an order made 5 minutes ago.
            countDownTimer = MessageCountdownTimer(it.expires.time - System.currentTimeMillis(), max, this)
            countDownTimer!!.start()
        }

        numberData?.let {
            // Polls for the SMS every 4 seconds once the previous request has answered
            timer = Timer()
            // TimerTask runs on the Timer's own thread every 4000 ms starting at once. The fetch
            // is started from there, while observe is launched in lifecycleScope so it runs on the
            // main thread.
            timer!!.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    if (awaitingResult) {
                        viewModel.fetchPrivateMessages(it.orderId.toString())
                        lifecycleScope.launch {
                            this@GetMessageBottomSheet.observe(
                                viewModel.privateMessagesLiveData,
                                this@GetMessageBottomSheet::observeOnGetMessage
                            )
                        }
                    }
                }
            }, 0, 4000L)

            // This direct first fetch is what sets awaitingResult after it answers, which is when
            // the Timer's ticks begin to fetch.
            viewModel.fetchPrivateMessages(it.orderId.toString())
            observe(viewModel.privateMessagesLiveData, ::observeOnGetMessage)

            binding!!.tvOrderNo.text = getString(R.string.txt_order_no, it.orderId.toString())
            // The device's default locale and time zone are used; the pattern gives a 16-character
            // stamp.
            binding!!.tvDate.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(
                it.createdAt
            )
            binding!!.tvService.text = Formatters.format(it.product)
            binding!!.tvCountry.text = Formatters.format(it.country)
            binding!!.tvOperator.text = Formatters.format(it.operator)
            // The price is inserted into the cost string resource.
            binding!!.tvPrice.text = getString(R.string._1s_cost, it.price)
            binding!!.tvNumber.text = it.number
            binding!!.tvStatus.text = it.status
        }
        return dialog
    }

    /**
     * Cancelling both timers here stops countdown updates and polling after the view is gone,
     * before binding is set to null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        countDownTimer = null
        timer?.cancel()
        timer = null
        numberData = null
        binding = null
    }

    /**
     * Expands the sheet each time it starts, because peekHeight alone could leave it partly
     * collapsed.
     */
    override fun onStart() {
        super.onStart()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
