/*
 * Runs the home screen's two tabs and wires every control to the listener and observer classes of
 * this package. onViewCreated binds the view, takes the activity-scoped MainViewModel and
 * subscribes throttled clicks. It then starts the notification and free-number fetches, plus the
 * private-country fetch for a signed-in user, and registers an observer on each LiveData. The
 * private tab is a cascade of country, then service, then operator. Picking a level resets the
 * levels below it and fetches their options, and the refreshSelected functions call down the
 * chain, so clearing a level also empties every level beneath it. Shared lists such as numbers,
 * notifications and operators are filled in place by the observers and given to the adapters as
 * the same objects.
 */
package receive.sms.verification.ui.fragment.numbers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NumbersScreenBinding
import app.core.LazySmsDatabase
import app.core.ApiResult
import app.core.SessionState
import app.ui.adapter.NotificationAdapter
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.jakewharton.rxbinding4.view.clicks
import extensions.LiveDataExtensions
import filter.CountryFilter
import filter.OperatorFilter
import filter.ServiceFilter
import java.util.Locale
import java.util.concurrent.TimeUnit
import numbers.BackPressCallback
import numbers.SearchTextWatcher
import numbers.SecondarySearchWatcher
import receive.sms.verification.MyApplication
import receive.sms.verification.R
import receive.sms.verification.data.model.Number
import receive.sms.verification.ui.activity.main.MainActivity
import receive.sms.verification.ui.activity.main.MainViewModel
import receive.sms.verification.ui.fragment.countries.adapter.CountrySelectionAdapter
import receive.sms.verification.ui.fragment.countries.adapter.OperatorSelectionAdaptor
import receive.sms.verification.ui.fragment.countries.adapter.ServiceSelectionAdapter
import receive.sms.verification.ui.fragment.numbers.adapter.NumbersAdapter
import receive.sms.verification.util.CoinsDialog
import response.NotificationData

/**
 * The home screen. The free tab lists the server's numbers (tap opens one, premium ones are
 * unlocked first); the private tab lets a signed-in user pick country, service and operator and
 * buy a number, whose order opens in GetMessageBottomSheet. The toolbar holds the menu, the daily
 * gift and the notifications. Most handlers are the listener and observer classes of this package.
 */
class NumbersFragment : Hilt_NumbersFragment(R.layout.fragment_numbers),
    NumbersAdapter.NumberActionListener, CountrySelectionAdapter.CountrySelectionListener,
    ServiceSelectionAdapter.ServiceSelectionListener, OperatorSelectionAdaptor.OperatorSelectionListener {

    /** Assigned in onViewCreated; the helpers read them after that. */
    lateinit var binding: NumbersScreenBinding
    /**
     * Activity-scoped and set in onViewCreated; the observers and listeners reach it through this
     * fragment.
     */
    lateinit var viewModel: MainViewModel
    /**
     * Built with the application's country list; its selected ids mark the numbers a guest
     * unlocked locally.
     */
    lateinit var numbersAdapter: NumbersAdapter

    /** Backing list of the free numbers, refilled on every successful fetch. */
    val numbers = ArrayList<Number>()

    /**
     * Null until onViewCreated, which creates it before registering the notifications observer
     * that reads it with !!.
     */
    var notificationAdapter: NotificationAdapter? = null
    /**
     * Shared with the notification adapter and refilled in place by NotificationsObserver.
     */
    val notifications = ArrayList<NotificationData>()

    /** All private countries, and the prefix of them the picker shows (4, then 10 more a tap). */
    var privateCountryAdapter: CountrySelectionAdapter? = null
    val filteredCountries = ArrayList<CountryFilter>()
    val shownCountries = ArrayList<CountryFilter>()

    /** All services of the country, and the shown prefix of them. */
    var serviceAdapter: ServiceSelectionAdapter? = null
    val filteredServices = ArrayList<ServiceFilter>()
    val services = ArrayList<ServiceFilter>()

    /**
     * Created only in initPrivatePickers, so it stays null for a guest.
     */
    var operatorAdapter: OperatorSelectionAdaptor? = null
    /**
     * Filled by OperatorsObserver and emptied by refreshSelectedService whenever no service is
     * chosen.
     */
    val operators = ArrayList<OperatorFilter>()

    /**
     * The private-tab picks; each one means something only when the one above it is set. The
     * refresh functions null the lower picks when a higher one is cleared, and
     * GetNumberClickListener reads all three with !!.
     */
    var selectedCountry: CountryFilter? = null
    var selectedService: ServiceFilter? = null
    var selectedOperator: OperatorFilter? = null

    /**
     * Released and set to null in onDestroyView.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Main-thread handler for delayed UI work; onDestroyView removes everything still queued on
     * it.
     */
    val handler = Handler(Looper.getMainLooper())

    /** How long the gift message stays up. */
    val timeoutMillis: Long = 4000L

    /**
     * Order matters here: binding and viewModel are set before any listener or observer can fire,
     * each adapter is attached before its fetch starts, and the tab choice reads the one-shot flag
     * before resetting it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = NumbersScreenBinding.bind(view)
        // Scoped to the activity, so balance, coins and gift date are shared with MainActivity.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity"))[MainViewModel::class.java]

        // The gift icon starts as claimed when today's gift is already taken.
        val user = SessionState.currentUser
        // A guest has no user, so for a guest only the stored claim date can mark the gift as
        // taken.
        if ((user != null && user.isClaimed) || viewModel.getClaimDate() == SessionState.SessionOps.today()) {
            binding.ivClaim.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_claimed_reward))
        }

        // throttleFirst passes the first click and drops the rest within the window; a double tap
        // within two seconds runs UpdateAppClickListener once. Every passed click builds a fresh
        // listener, which keeps no state of its own.
        binding.ibUpdateApp.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe { UpdateAppClickListener(this).invoke(Unit) }
        binding.tvTermAndCondition.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe { TermsClickListener(this).invoke(Unit) }
        binding.btnNotification.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe { NotificationToggleClickListener(this).invoke(Unit) }
        binding.ivClose.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe { NotificationCloseClickListener(this).invoke(Unit) }
        binding.ibMenu.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe { MenuClickListener(this).invoke(Unit) }
        binding.ivClaim.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe { DailyGiftClickListener(this).invoke(Unit) }
        binding.btnFree.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe { FreeTabClickListener(this).invoke(Unit) }
        binding.btnPrivate.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe { PrivateTabClickListener(this).invoke(Unit) }
        binding.btnBuyPrivateNumber.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe { BuyPrivateNumberClickListener(this).invoke(Unit) }
        // Login and sign up share one listener.
        binding.btnLogin.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe { AuthenticationClickListener(this).invoke(Unit) }
        binding.llBtnSignUp.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe { AuthenticationClickListener(this).invoke(Unit) }

        // The one-shot flag that "Buy private number" (welcome screen, drawer) sets before coming
        // here opens the private tab.
        val application = requireActivity().application as MyApplication
        if (application.isInterstitialLoading) {
            // The flag is reset at once, so later visits to this screen open the free tab again.
            application.isInterstitialLoading = false
            selectFreeTab(false)
        } else {
            selectFreeTab(true)
        }
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this))

        // Notifications
        notificationAdapter = NotificationAdapter()
        binding.rvNotification.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // No item animator, so replaced lists redraw without change animations.
            itemAnimator = null
            adapter = notificationAdapter
        }
        viewModel.fetchNotifications()
        LiveDataExtensions.observe(this, viewModel.notificationsLiveData, NotificationsObserver(this))

        // Free numbers
        numbersAdapter = NumbersAdapter(this, MyApplication.getInstance().countries)
        binding.rvNumbers.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(false)
            itemAnimator = null
            adapter = numbersAdapter
        }
        // The empty backing list is submitted first; observeOnNumbers later refills this same list
        // and submits it again.
        numbersAdapter.submitList(numbers)
        viewModel.getNumbers(0)
        LiveDataExtensions.observe(this, viewModel.numbersLiveData, NumbersObserver(this))

        // Private numbers: the pickers for a signed-in user, login and sign up for a guest.
        if (SessionState.currentUser != null) {
            binding.llPrivateLoginSignUp.visibility = View.GONE
            binding.nsPrivate.visibility = View.VISIBLE
            // Only this branch builds the pickers, so for a guest their adapters stay null.
            initPrivatePickers()
            viewModel.fetchPrivateCountries()
            LiveDataExtensions.observe(this, viewModel.privateCountriesLiveData, PrivateCountriesObserver(this))
        } else {
            binding.llPrivateLoginSignUp.visibility = View.VISIBLE
            binding.nsPrivate.visibility = View.GONE
        }

        // The cast assumes a MainActivity host. The banner is shown only if one is ready, and an
        // interstitial is loaded only when none is held yet.
        if ((requireActivity() as MainActivity).isAdsEnabled()) {
            application.showBannerAdIfReady(requireActivity(), binding.adViewBottom)
            if (application.interstitialAd == null) application.loadInterstitialAd(requireActivity())
        }
    }

    /**
     * Builds the three picker lists with their search fields, show-more labels and chip delete
     * buttons, then draws the empty state and wires Get Number. It runs once, for a signed-in
     * user, from onViewCreated.
     */
    private fun initPrivatePickers() {
        // The three pickers are plain vertical lists, without change animations.
        fun RecyclerView.list(listAdapter: RecyclerView.Adapter<*>?) {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = null
            adapter = listAdapter
        }
        privateCountryAdapter = CountrySelectionAdapter(this)
        binding.rvCountrySelection.list(privateCountryAdapter)
        // The country search field drives SearchTextWatcher; the service search field below uses
        // SecondarySearchWatcher.
        binding.etCountrySearch.addTextChangedListener(SearchTextWatcher(this))
        binding.tvCountryShowMore.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe { CountryShowMoreClickListener(this).invoke(Unit) }

        serviceAdapter = ServiceSelectionAdapter(this)
        binding.rvServiceSelection.list(serviceAdapter)
        binding.etServiceSearch.addTextChangedListener(SecondarySearchWatcher(this))
        binding.tvServiceShowMore.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe { ServiceShowMoreClickListener(this).invoke(Unit) }

        operatorAdapter = OperatorSelectionAdaptor(this)
        binding.rvOperatorSelection.list(operatorAdapter)
        binding.tvOperatorShowMore.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe { OperatorShowMoreClickListener(this).invoke(Unit) }

        // Each chip's delete clears its level; the refresh clears the levels below.
        binding.itemCountry.ibDelete.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe { selectedCountry = null; refreshSelectedCountry() }
        binding.itemService.ibDelete.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe { selectedService = null; refreshSelectedService() }
        binding.itemOperator.ibDelete.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe { selectedOperator = null; refreshSelectedOperator() }
        // This call cascades through all three refreshes, so each section starts in its empty
        // state and Get Number starts disabled.
        refreshSelectedCountry()
        // The disabled button already blocks taps when no operator is picked; this check also
        // protects the !! reads in GetNumberClickListener.
        binding.btnGetNumber.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            // All three picks are needed before a number can be bought.
            if (selectedCountry != null && selectedService != null && selectedOperator != null) {
                GetNumberClickListener(this).invoke(Unit)
            }
        }
    }

    /** Opens the number, after the interstitial when one is loaded. */
    override fun onNumberClick(number: Number) {
        // Stored on the application so the interstitial's callback can reach this same listener
        // after the ad.
        val application = requireActivity().application as MyApplication
        val listener = NumberClickListener(number, this)
        application.numbersListener = listener
        val interstitialAd = application.interstitialAd
        // With ads disabled or no ad loaded, the number opens at once.
        if (interstitialAd != null && (requireActivity() as MainActivity).isAdsEnabled()) {
            // InterstitialCallback opens the number when the ad is closed.
            interstitialAd.show(requireActivity())
        } else {
            listener.launchItemClick()
        }
    }

    /**
     * Unlocks a premium number: through the server for a signed-in user, with the local coins for
     * a guest (the unlocked id is kept in LazySmsDatabase). Too few coins open the coins dialog.
     */
    override fun onNumberAction(position: Int, number: Number) {
        if (SessionState.currentUser != null) {
            // The server performs the unlock and UnlockResultObserver handles its reply; no local
            // coins are spent.
            viewModel.unlockNumber(number.originalId)
            LiveDataExtensions.observe(this, viewModel.unlockNumberLiveData, UnlockResultObserver(this))
        } else {
            val coins = viewModel.repository.getCoins()
            // With 20 coins and a cost of 20 the unlock goes through and leaves 0.
            if (coins > 0 && coins >= number.coins) {
                val database = LazySmsDatabase(requireActivity())
                // Coins are taken only after the id is saved, so a failed save costs nothing.
                if (database.saveNumber(number.originalId)) {
                    // Coins are read again and lowered by the cost: 50 coins and a cost of 20
                    // store 30.
                    viewModel.setRewardCoins(viewModel.repository.getCoins() - number.coins)
                    (requireActivity() as MainActivity).updateBalanceUi()
                    Toast.makeText(requireContext(), "Number unlocked", Toast.LENGTH_LONG).show()
                    // All stored ids go to the adapter, then the number opens through the same
                    // path as a tap, possibly after an interstitial.
                    numbersAdapter.setSelectedIds(database.getNumberIds())
                    onNumberClick(number)
                } else {
                    Toast.makeText(requireContext(), "Something Wrong...", Toast.LENGTH_LONG).show()
                }
            } else {
                showCoinsDialog()
            }
        }
    }

    /** Shows a numbers result: the rows on success, the message on an error. */
    fun observeOnNumbers(result: ApiResult<*>) {
        // Loading2 and any other state are ignored.
        when (result) {
            is ApiResult.Success2 -> {
                numbers.clear()
                // The items are cast without a type check.
                numbers.addAll(result.data as List<Number>)
                numbersAdapter.submitList(numbers)
                // Numbers a guest unlocked with local coins show as open.
                numbersAdapter.setSelectedIds(LazySmsDatabase(requireActivity()).getNumberIds())
            }

            is ApiResult.Error2 -> Toast.makeText(requireContext(), "Failed to connect to server. Please try again later.", Toast.LENGTH_LONG).show()
            is ApiResult.ConnectionError -> Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
            else -> {}
        }
    }

    @SuppressLint("CheckResult")
    fun showCoinsDialog() {
        // Shown when a guest lacks the coins for an unlock; both dialog texts come from string
        // resources.
        CoinsDialog(
            requireActivity(),
            getString(R.string.enough_coins),
            getString(R.string.claim_free_reward_coins)
        ).showNoEnoughCoinsDialog()
    }

    /** true shows the free tab, false the private one; the shown tab's title is bold. */
    fun selectFreeTab(isFree: Boolean) {
        // The typeface is read from the assets on every call; both titles use it, and only their
        // style differs.
        val typeface = Typeface.createFromAsset(requireActivity().assets, "fonts/poppins_regulare.ttf")
        binding.txtFree.setTypeface(typeface, if (isFree) Typeface.BOLD else Typeface.NORMAL)
        binding.txtPrivate.setTypeface(typeface, if (isFree) Typeface.NORMAL else Typeface.BOLD)
        // Each tab's underline and content follow the flag, so only one content block is visible
        // at a time.
        binding.viewFree.visibility = if (isFree) View.VISIBLE else View.GONE
        binding.viewPrivate.visibility = if (isFree) View.GONE else View.VISIBLE
        binding.llFree.visibility = if (isFree) View.VISIBLE else View.GONE
        binding.llPrivate.visibility = if (isFree) View.GONE else View.VISIBLE
        // Switching to the free tab scrolls the private section back to the top.
        if (isFree) binding.nsPrivate.smoothScrollTo(0, 0)
    }

    /** Loading blanks the label, shows the spinner and blocks clicks. */
    fun setGetNumberButtonLoading(loading: Boolean) {
        binding.btnGetNumber.text = if (loading) "" else getString(R.string.get_number)
        binding.getNumberProgress.visibility = if (loading) View.VISIBLE else View.GONE
        // isClickable is kept separate from isEnabled, which refreshSelectedOperator sets from the
        // operator pick.
        binding.btnGetNumber.isClickable = !loading
    }

    /**
     * Picking a country drops the service and operator picks, clears the search field and the
     * keyboard, and redraws the cascade. It then fetches that country's services by name, and
     * ServicesObserver receives them.
     */
    override fun onCountrySelected(country: CountryFilter) {
        selectedCountry = country
        selectedService = null
        selectedOperator = null
        binding.etCountrySearch.text.clear()
        hideKeyboard()
        refreshSelectedCountry()
        viewModel.getServices(country.name)
        LiveDataExtensions.observe(this, viewModel.servicesLiveData, ServicesObserver(this))
    }

    /**
     * Expects a country to be picked already, because selectedCountry is read with !! for the
     * operator fetch together with this service.
     */
    override fun onServiceSelected(service: ServiceFilter) {
        selectedService = service
        selectedOperator = null
        binding.etServiceSearch.text.clear()
        hideKeyboard()
        refreshSelectedService()
        viewModel.getOperator(selectedCountry!!, service)
        LiveDataExtensions.observe(this, viewModel.operatorLiveData, OperatorsObserver(this))
    }

    /**
     * The last level has nothing below it to reset, so only the operator chip and Get Number are
     * redrawn.
     */
    override fun onOperatorSelected(operator: OperatorFilter) {
        selectedOperator = operator
        refreshSelectedOperator()
    }

    /**
     * Shows the country chip or the country picker. The chip's delete clears country, service and
     * operator.
     */
    private fun refreshSelectedCountry() {
        val country = selectedCountry
        binding.llCountry.visibility = if (country == null) View.VISIBLE else View.GONE
        binding.llSelectedCountry.visibility = if (country == null) View.GONE else View.VISIBLE
        if (country != null) {
            binding.itemCountry.ibDelete.visibility = View.VISIBLE
            // The flag is loaded as an SVG named by the country's code, so a code "de" loads
            // de.svg; the name is shown in upper case.
            GlideToVectorYou.init().with(requireContext()).load(
                Uri.parse("https://hatscripts.github.io/circle-flags/flags/${country.code}.svg"),
                binding.itemCountry.ivCountryImg as ImageView
            )
            (binding.itemCountry.tvCountryName as TextView).text = country.name.uppercase(Locale.ROOT)
        } else {
            // Without a country, the service list is emptied and hidden behind its empty label.
            selectedService = null
            filteredServices.clear()
            services.clear()
            serviceAdapter?.setItems(services, false)
            binding.tvEmptyService.visibility = View.VISIBLE
            binding.cvSearch.visibility = View.GONE
            binding.rvServiceSelection.visibility = View.GONE
            binding.tvServiceShowMore.visibility = View.GONE
        }
        // Always continues down the cascade, so a cleared country also clears the service and the
        // operator.
        refreshSelectedService()
    }

    /** Shows the service chip or the service picker. Its delete clears service and operator. */
    private fun refreshSelectedService() {
        val service = selectedService
        binding.llService.visibility = if (service == null) View.VISIBLE else View.GONE
        binding.llSelectedService.visibility = if (service == null) View.GONE else View.VISIBLE
        if (service != null) {
            val item = binding.itemService
            item.ibDelete.visibility = View.VISIBLE
            // A known service gets its icon; otherwise the first letter of its name stands in, so
            // the name must not be empty.
            val logo = SessionState.SessionOps.iconResFor(service.name)
            item.ivService.visibility = if (logo != null) View.VISIBLE else View.GONE
            item.tvBrandLogo.visibility = if (logo != null) View.GONE else View.VISIBLE
            if (logo != null) item.ivService.setImageResource(logo)
            item.tvBrandLogo.text = service.name[0].toString().uppercase(Locale.ROOT)
            // One name has a fixed spelling; every other name gets a capital first letter, so
            // "abc" becomes "Abc".
            item.tvService.text = if (service.name == "whatsapp") "WhatsApp" else service.name.replaceFirstChar { it.titlecase() }
            item.tvPcsCount.text = service.info.getQty().toString()
            // The count and price come from the service's info, with the price placed into the
            // cost_1s string.
            item.tvCost.text = getString(R.string.cost_1s, service.info.getPrice())
        } else {
            // Without a service, the operator list is emptied and hidden behind its empty label.
            selectedOperator = null
            operators.clear()
            operatorAdapter?.setItems(operators)
            binding.tvEmptyOperator.visibility = View.VISIBLE
            binding.rvOperatorSelection.visibility = View.GONE
            binding.tvOperatorShowMore.visibility = View.GONE
        }
        // Keeps the cascade going, so the operator chip and Get Number follow.
        refreshSelectedOperator()
    }

    /**
     * Shows the operator chip with its rate, cost and count, or the operator list. Get Number is
     * enabled only with an operator chosen.
     */
    private fun refreshSelectedOperator() {
        val operator = selectedOperator
        binding.llSelectedOperator.visibility = if (operator == null) View.GONE else View.VISIBLE
        // The enabled state and the background change together, so a disabled button also looks
        // disabled.
        binding.btnGetNumber.isEnabled = operator != null
        binding.btnGetNumber.background = ContextCompat.getDrawable(
            requireContext(),
            if (operator != null) R.drawable.btn_background else R.drawable.btn_disable_background
        )
        if (operator != null) {
            val item = binding.itemOperator
            // The list hides once an operator is chosen. It reappears after the chip is cleared,
            // provided there are operators to show.
            binding.rvOperatorSelection.visibility = View.GONE
            item.ibDelete.visibility = View.VISIBLE
            item.tvName.text = operator.name.replaceFirstChar { it.titlecase() }
            val rate = operator.info.getRate()
            // A rate that rounds to 0.00 shows "n/a" like a missing one; 7.5 shows "7.50%".
            val formatted = if (rate != null) String.format(Locale.US, "%.2f", rate) else null
            // A rate of 0.004 formats to "0.00" and so also reads "n/a".
            item.tvRate.text = if (formatted != null && formatted != "0.00") "$formatted%" else "n/a"
            item.tvCost.text = getString(R.string.cost_1s, operator.info.getCost())
            item.tvCount.text = operator.info.getCount().toString()
        } else if (operators.isNotEmpty()) {
            binding.rvOperatorSelection.visibility = View.VISIBLE
        }
    }

    private fun hideKeyboard() {
        // Returns early when nothing has focus, because there is then no window token to hide the
        // keyboard from.
        val focus = requireActivity().currentFocus ?: return
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending gift-message hides must not touch the view once it is gone.
        handler.removeCallbacksAndMessages(null)
        (requireActivity().application as? MyApplication)?.cancelAdTimer()
        // Set to null after release so the player is not used again.
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
