/*
 * Drives a screen with a free tab, which shows a three-column grid of countries, and a private
 * tab, where a signed-in user picks a country, then a service, then an operator before asking for
 * a number. The three picks live in nullable fields. Each pick or delete refreshes its own chip
 * view, clears the picks below it and asks the shared MainViewModel to fetch again. Separate
 * observer and listener classes receive this fragment and read or update its internal lists and
 * fields. onViewCreated binds the view and wires everything, and onDestroyView nulls the binding,
 * adapters and picks, so any method using binding!! must run while the view exists.
 */
package receive.sms.verification.ui.fragment.countries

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
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.jakewharton.rxbinding4.view.clicks

import java.util.Locale
import java.util.concurrent.TimeUnit

import app.ui.adapter.NotificationAdapter
import app.binding.DetailScreenBinding
import extensions.observe
import filter.CountryFilter
import filter.OperatorFilter
import filter.ServiceFilter
import response.Notification
import app.core.SessionState
import countries.listeners.CountryFilterWatcher
import countries.listeners.CountrySearchWatcher
import worker.CountryClickThread

import receive.sms.verification.MyApplication
import receive.sms.verification.R
import receive.sms.verification.data.model.Country
import receive.sms.verification.ui.activity.main.MainActivity
import receive.sms.verification.ui.activity.main.MainViewModel
import receive.sms.verification.ui.fragment.countries.adapter.CountriesAdapter
import receive.sms.verification.ui.fragment.countries.adapter.CountrySelectionAdapter
import receive.sms.verification.ui.fragment.countries.adapter.OperatorSelectionAdaptor
import receive.sms.verification.ui.fragment.countries.adapter.ServiceSelectionAdapter

/**
 * The adapters call back into this fragment through the four listener interfaces: a grid click
 * reaches onCountryClick, and the private-tab pickers reach onCountrySelected, onServiceSelected
 * and onOperatorSelected.
 */
class CountriesFragment : Hilt_CountriesFragment(R.layout.fragment_countries), CountriesAdapter.CountryClickListener, CountrySelectionAdapter.CountrySelectionListener, ServiceSelectionAdapter.ServiceSelectionListener, OperatorSelectionAdaptor.OperatorSelectionListener {
    /**
     * Set in onViewCreated and nulled in onDestroyView; every binding!! below throws a
     * NullPointerException if it runs outside that window.
     */
    internal var binding: DetailScreenBinding? = null
    internal var notificationAdapter: NotificationAdapter? = null
    internal var listAdapter: CountriesAdapter? = null
    internal var countryAdapter: CountrySelectionAdapter? = null
    internal var serviceAdapter: ServiceSelectionAdapter? = null
    internal var operatorSelectionAdapter: OperatorSelectionAdaptor? = null
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so this fragment shares the
     * instance with that activity; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: MainViewModel
    /**
     * The picks form a chain, country then service then operator; a change higher in the chain
     * nulls the operator, and the delete buttons null everything below them.
     */
    internal var selectedCountry: CountryFilter? = null
    internal var selectedService: ServiceFilter? = null
    internal var selectedOperator: OperatorFilter? = null
    /**
     * Released and nulled in both onDestroyView and onDestroy; the ?. call makes the second
     * release a no-op once the field is null.
     */
    internal var mediaPlayer: MediaPlayer? = null
    /**
     * Bound to the main looper, so posted work runs on the UI thread; onDestroyView removes
     * everything queued on it.
     */
    internal val handler = Handler(Looper.getMainLooper())
    internal val delayMillis: Long = 4000

    /**
     * The same instance is submitted to listAdapter in initListenersAndLists, so code that fills
     * this list fills the list the grid adapter holds.
     */
    internal val countries = ArrayList<Country>()

    //private countries; shownCountries holds the ones shown
    internal val filteredCountries = ArrayList<CountryFilter>()

    internal val shownCountries = ArrayList<CountryFilter>()

    //operators
    internal val operators: ArrayList<OperatorFilter> = ArrayList()

    //services
    internal val filteredServices = ArrayList<ServiceFilter>()
    /**
     * Handed to serviceAdapter.setItems when the private pickers are built.
     */
    internal val services = ArrayList<ServiceFilter>()

    //notifications
    internal val notifications = ArrayList<Notification>()

    /**
     * refreshSelectedOperator also re-evaluates the Get Number button, so this one call enables
     * it.
     */
    override fun onOperatorSelected(operator: OperatorFilter) {
        selectedOperator = operator
        refreshSelectedOperator()
    }

    /**
     * Picking a country keeps selectedService but drops the operator, then reloads services for
     * the new country and operators for the new country with whatever service is still set.
     */
    override fun onCountrySelected(country: CountryFilter) {
        selectedCountry = country
        // Clearing the text fires the CountrySearchWatcher added in initCountryRecyclerView, as a
        // text change does.
        binding!!.etCountrySearch.text.clear()

        val activity = requireActivity()
        // The keyboard is hidden through the focused view's window token, so nothing is done when
        // no view has focus.
        if (activity.currentFocus != null) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }

        refreshSelectedCountry()
        // An operator belongs to one country and service, so it is cleared with the change.
        selectedOperator = null
        refreshSelectedOperator()
        // fetchServices runs first; fetchOperators then only requests operators if selectedService
        // is still non-null, and otherwise shows the empty-operator state.
        fetchServices()
        fetchOperators()
    }

    /**
     * Same pattern as onCountrySelected, one level down: the service is stored, its search box
     * cleared, the keyboard hidden, and the old operator dropped before operators are fetched
     * again.
     */
    override fun onServiceSelected(service: ServiceFilter) {
        selectedService = service
        binding!!.etServiceSearch.text.clear()

        val activity = requireActivity()
        if (activity.currentFocus != null) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }

        refreshSelectedService()
        selectedOperator = null
        refreshSelectedOperator()
        fetchOperators() // Fetch operators only after service is selected
    }

    /**
     * The button is enabled with the normal background only while an operator is picked; otherwise
     * it is disabled with the grey background. refreshSelectedOperator and fetchOperators both
     * call this.
     */
    fun updateGetNumberBackground(){
        if (selectedOperator != null) {
            binding!!.btnGetNumber.isEnabled = true

            binding!!.btnGetNumber.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_background)
        }else{
            binding!!.btnGetNumber.isEnabled = false

            binding!!.btnGetNumber.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_disable_background)
        }
    }
    /**
     * Needs both a country and a service. The result comes back through operatorLiveData, and
     * OperatorsObserver fills the operator list. Without both, the operator area collapses to its
     * empty hint and the button is re-evaluated.
     */
    internal fun fetchOperators() {
        if (selectedCountry != null && selectedService != null) {
            viewModel.getOperator(selectedCountry!!, selectedService!!)
            observe(viewModel.operatorLiveData) { OperatorsObserver(this).invoke(it) }
        } else {
            binding!!.llSelectedOperator.visibility = View.GONE
            binding!!.tvEmptyOperator.visibility = View.VISIBLE
            binding!!.rvOperatorSelection.visibility = View.GONE
            binding!!.tvOperatorShowMore.visibility = View.GONE

            updateGetNumberBackground()
        }
    }

    /**
     * Requests services by the country's name, not its code; with no country the service section
     * shows only its empty hint and hides the list, the search card and "show more".
     */
    internal fun fetchServices() {
        if (selectedCountry != null) {
            viewModel.getServices(selectedCountry!!.name)
            observe(viewModel.servicesLiveData) { ServicesObserver(this).invoke(it) }
        } else {
            binding!!.tvEmptyService.visibility = View.VISIBLE
            binding!!.llSelectedService.visibility = View.GONE
            binding!!.llService.visibility = View.VISIBLE
            binding!!.rvServiceSelection.visibility = View.GONE
            binding!!.cvSearch.visibility = View.GONE
            binding!!.tvServiceShowMore.visibility = View.GONE
        }
    }

    /**
     * CountryClickThread gets this fragment and the clicked grid entry and is started; what
     * happens next is up to that class.
     */
    override fun onCountryClick(country: Country) {
        CountryClickThread(this, country).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.mediaPlayer?.release()
        this.mediaPlayer = null
    }
    /**
     * Cleanup order: queued handler callbacks are removed and the ad timer cancelled before the
     * binding is nulled.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Remove all handler callbacks
        handler.removeCallbacksAndMessages(null)

        // Cancel ad timer
        val application = requireActivity().application
        // The ad timer is cancelled only when the application object is a MyApplication.
        if (application is MyApplication) {
            application.cancelAdTimer()
        }

        // Release media player if still active
        mediaPlayer?.release()
        mediaPlayer = null

        // Clear adapters to prevent holding references
        listAdapter = null
        countryAdapter = null
        operatorSelectionAdapter = null
        notificationAdapter = null
        serviceAdapter = null

        // Clear selection references
        selectedCountry = null
        selectedService = null
        selectedOperator = null

        // Null binding to prevent memory leaks (important for ViewBinding)
        binding = null
    }
    /**
     * Runs on every view creation, including after a return from the back stack, so listeners,
     * adapters and observers are built again each time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DetailScreenBinding.bind(view)
        // Throws if the fragment is not attached, before any view model or listener is set up.
        val activity = activity ?: throw Exception("Invalid Activity")
        this.viewModel = ViewModelProvider(activity).get(MainViewModel::class.java)
        initListenersAndLists()
    }

    private fun initListenersAndLists() {

        val user = SessionState.currentUser
        if (user != null) {
            // Signed in, the claimed icon shows if the user has claimed or the stored claim date
            // equals today's date; signed out, only the date check applies.
            if (user.isClaimed || viewModel.getClaimDate() == SessionState.Helpers.currentDate()) {
                val icon = R.drawable.ic_claimed_reward
                val unwrappedDrawable = ContextCompat.getDrawable(requireContext(), icon)
                binding!!.ivClaim.setImageDrawable(unwrappedDrawable)
            }
        }else if (viewModel.getClaimDate() == SessionState.Helpers.currentDate()) {
            val icon = R.drawable.ic_claimed_reward
            val unwrappedDrawable = ContextCompat.getDrawable(requireContext(), icon)
            binding!!.ivClaim.setImageDrawable(unwrappedDrawable)
        }

        val application = requireActivity().application as MyApplication
        // The update button starts hidden; nothing here makes it visible again.
        binding!!.ibUpdateApp.visibility=View.GONE

        // These three clicks have no throttle, so every tap reaches its listener.
        binding!!.ibUpdateApp.clicks().subscribe { UpdateAppClickListener(this).invoke(it) }

        binding!!.tvTermAndCondition.clicks().subscribe { TermsClickListener(this).invoke(it) }

        binding!!.btnNotification.clicks().subscribe { NotificationToggleClickListener(this).invoke(it) }

        // throttleFirst passes the first tap and drops others for 2 seconds: taps at 0 s, 1 s and
        // 2.5 s fire at 0 s and 2.5 s only.
        binding!!.ivClose.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe { NotificationCloseClickListener(this).invoke(it) }

        binding!!.ibMenu.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe { MenuClickListener(this).invoke(it) }

        binding!!.ivClaim.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe { DailyGiftClickListener(this).invoke(it) }

        // The private tab's scroll view is scrolled to the top before the tab switches.
        binding!!.btnFree.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
            binding!!.nsPrivate.smoothScrollTo(0, 0)
            FreeTabClickListener(this).invoke(it)
        }

        binding!!.btnBuyPrivateNumber.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe { BuyPrivateNumberClickListener(this).invoke(it) }

        binding!!.btnPrivate.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe { PrivateTabClickListener(this).invoke(it) }
        // Login and the sign-up row both use AuthenticationClickListener.
        binding!!.btnLogin.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe { AuthenticationClickListener(this).invoke(it) }

        binding!!.llBtnSignUp.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe { AuthenticationClickListener(this).invoke(it) }

        // The open-private-tab flag (MyApplication.isInterstitialLoading, set by "Buy private
        // number") is one-shot. It is reset after use so later view creations open on the free tab.
        val app = requireActivity().application
        if (app is MyApplication && app.isInterstitialLoading) {
            selectFreeTab(false)
            app.isInterstitialLoading = false
        } else {
            selectFreeTab(true) // Default behavior
        }

        // Steps back through the selected operator, service and country before leaving the screen
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    selectedOperator != null -> {
                        selectedOperator = null
                        refreshSelectedOperator()
                    }
                    selectedService != null -> {
                        selectedService = null
                        refreshSelectedService()
                        fetchOperators()
                    }
                    selectedCountry != null -> {
                        selectedCountry = null
                        refreshSelectedCountry()
                        fetchServices()
                        fetchOperators()
                    }
                    else -> {
                        // The callback disables itself before dispatching again, so the dispatcher
                        // passes the press to the next handler instead of back to this callback.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed and a
        // new one is added on the next onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        //***** notification layout and recycler view **************
        notificationAdapter = NotificationAdapter()
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding!!.rvNotification.apply {
            layoutManager = linearLayoutManager
            setHasFixedSize(false)
            itemAnimator = null
            adapter = notificationAdapter
        }
        notificationAdapter!!.submitList(notifications)

        //***** country list and recycler view **************
        listAdapter = CountriesAdapter(this)
        // Three columns in the country grid.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding!!.rvCountries.apply {
            layoutManager = gridLayoutManager
            setHasFixedSize(false)
            itemAnimator = null
            adapter = listAdapter
        }
        // Clears whatever list the adapter holds, then hands it the shared countries list.
        listAdapter!!.submitList(null)
        listAdapter!!.submitList(countries)

        // Both fetches are answered through the LiveData observed further down, by
        // NotificationsObserver and CountriesObserver.
        viewModel.fetchNotifications()
        viewModel.fetchCountries()

        // The private pickers, their adapters and the Get Number button handler are set up only
        // when a user is signed in; otherwise those adapters stay null and the sign-up panel is
        // shown instead.
        val privateLogin = SessionState.currentUser != null
        if (privateLogin) {
            viewModel.fetchPrivateCountries()
            observe(viewModel.privateCountriesLiveData) { PrivateCountriesObserver(this).invoke(it) }

            binding!!.llPrivateLoginSignUp.visibility = View.GONE
            binding!!.nsPrivate.visibility = View.VISIBLE

            initCountryRecyclerView()
            initServiceRecycleView()
            initOperatorRecycleView()

            // getNumber checks the full selection again before doing anything.
            binding!!.btnGetNumber.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe { getNumber() }
        }
        if (!privateLogin) {
            binding!!.llPrivateLoginSignUp.visibility = View.VISIBLE
            binding!!.nsPrivate.visibility = View.GONE
        }

        observe(viewModel.notificationsLiveData) { NotificationsObserver(this).invoke(it) }
        observe(viewModel.countriesLiveData) { CountriesObserver(this).invoke(it) }

        val mainActivity: MainActivity = requireActivity() as MainActivity

        // The banner is shown only when MainActivity reports ads on and the application is a
        // MyApplication; the cast to MainActivity throws for any other host activity.
        if (mainActivity.isAdsEnabled()) {
            val myApplication = requireActivity().application
            if (myApplication is MyApplication) {
                myApplication.showBannerAdIfReady(requireActivity(), binding!!.adViewBottom)
            }
        }
    }


    @SuppressLint("CheckResult")
    internal fun refreshSelectedCountry() {
    if (selectedCountry == null) {
        binding!!.llCountry.visibility = View.VISIBLE//text select country
        binding!!.llSelectedCountry.visibility = View.GONE
        binding!!.itemCountry.rootView.visibility = View.GONE
    } else {
        binding!!.llCountry.visibility = View.GONE //text select country
        binding!!.llSelectedCountry.visibility = View.VISIBLE
        binding!!.itemCountry.ibDelete.visibility = View.VISIBLE
        val url = "https://hatscripts.github.io/circle-flags/flags/${selectedCountry!!.code}.svg"

        GlideToVectorYou.init().with(requireContext()).load(Uri.parse(url), binding!!.itemCountry.ivCountryImg as ImageView)
        binding!!.itemCountry.rootView.visibility = View.VISIBLE
        (binding!!.itemCountry.tvCountryName as TextView).text = selectedCountry!!.name.uppercase(Locale.ROOT)

        // Deleting the country clears service and operator too, because both depend on it. The
        // binding check drops a click that arrives after the view is gone.
        binding!!.itemCountry.ibDelete.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (binding == null) return@subscribe
            selectedCountry = null
            selectedService = null
            selectedOperator = null

            refreshSelectedCountry()
            refreshSelectedService()
            refreshSelectedOperator()
            // These visibilities are set after the refresh calls and replace some of their
            // results; for example refreshSelectedOperator shows rvOperatorSelection when no
            // operator is set, and it is hidden again here because no country is set.
            binding!!.rvOperatorSelection.visibility = View.GONE
            binding!!.tvOperatorShowMore.visibility = View.GONE
            binding!!.llSelectedOperator.visibility = View.GONE
            binding!!.rvServiceSelection.visibility = View.GONE
            binding!!.tvServiceShowMore.visibility = View.GONE
            binding!!.llSelectedService.visibility = View.GONE
            binding!!.llService.visibility = View.VISIBLE
            binding!!.tvEmptyService.visibility = View.VISIBLE
            binding!!.tvEmptyOperator.visibility = View.GONE
            binding!!.cvSearch.visibility = View.GONE
            binding!!.rvCountrySelection.smoothScrollToPosition(0)
            // Focus goes back to the country search, and the list is scrolled to the top so the
            // user can pick again.
            showKeyboard(binding!!.etCountrySearch)

            if (this.selectedCountry == null) {
                binding!!.etCountrySearch.setText("")
                binding!!.etServiceSearch.setText("")
            }
        }
    }
}

@SuppressLint("CheckResult")
internal fun refreshSelectedService() {
    if (selectedService == null) {
        binding!!.llService.visibility = View.VISIBLE
        binding!!.llSelectedService.visibility = View.GONE
        binding!!.itemService.rootView.visibility = View.GONE
    } else {
        binding!!.llService.visibility = View.GONE
        binding!!.llSelectedService.visibility = View.VISIBLE
        binding!!.itemService.ibDelete.visibility = View.VISIBLE
        binding!!.itemService.rootView.visibility = View.VISIBLE

        val serviceName = selectedService!!.name
        val serviceLogo = SessionState.Helpers.getServiceIcon(serviceName)
        if (serviceLogo != null) {
            binding!!.itemService.ivService.visibility = View.VISIBLE
            binding!!.itemService.tvBrandLogo.visibility = View.GONE
            binding!!.itemService.ivService.setImageResource(serviceLogo)
        } else {
            binding!!.itemService.ivService.visibility = View.GONE
            binding!!.itemService.tvBrandLogo.visibility = View.VISIBLE
            // Throws StringIndexOutOfBoundsException if the service name is empty.
            binding!!.itemService.tvBrandLogo.text = selectedService!!.name[0].toString().uppercase(Locale.ROOT)
        }
        binding!!.itemService.tvBrandLogo.text = selectedService!!.name[0].toString().uppercase(Locale.ROOT)
        // Only the exact lowercase "whatsapp" gets the fixed spelling; any other name has its
        // first character title-cased, so "telegram" becomes "Telegram".
        binding!!.itemService.tvService.text = if (selectedService!!.name == "whatsapp") "WhatsApp" else selectedService!!.name.replaceFirstChar {it.titlecase()}
        binding!!.itemService.tvPcsCount.text = "${selectedService!!.info.getQty()}"
        // Deleting the service keeps the country, drops the operator, and shows the service list
        // again with an empty search and the keyboard up.
        binding!!.itemService.ibDelete.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (binding == null) return@subscribe
            selectedService = null
            selectedOperator = null

            refreshSelectedService()
            refreshSelectedOperator()
            binding!!.rvOperatorSelection.visibility = View.GONE
            binding!!.tvOperatorShowMore.visibility = View.GONE
            binding!!.llSelectedOperator.visibility = View.GONE
            binding!!.tvEmptyOperator.visibility = View.VISIBLE
            binding!!.rvServiceSelection.visibility = View.VISIBLE
            showKeyboard(binding!!.etServiceSearch)
            binding!!.etServiceSearch.setText("")
        }
    }
}
@SuppressLint("CheckResult")
internal fun refreshSelectedOperator() {
    updateGetNumberBackground()
    if (selectedOperator == null) {
        binding!!.rvOperatorSelection.visibility = View.VISIBLE
        binding!!.llSelectedOperator.visibility = View.GONE
        binding!!.itemOperator.rootView.visibility=View.GONE
    } else {
        binding!!.rvOperatorSelection.visibility = View.GONE
        binding!!.tvOperatorShowMore.visibility = View.GONE
        binding!!.llSelectedOperator.visibility = View.VISIBLE
        binding!!.itemOperator.ibDelete.visibility=View.VISIBLE
        binding!!.itemOperator.rootView.visibility=View.VISIBLE

        // The operator's first character is title-cased for display, so "vodafone" becomes
        // "Vodafone".
        val operatorName = selectedOperator!!.name.replaceFirstChar {it.titlecase()}
        binding!!.itemOperator.tvName.text = operatorName
        if (selectedOperator!!.info.getRate() != null) {
            // The rate is shown with two decimals. A rate that rounds to zero, e.g. 0.004 giving
            // "0.00" ("0,00" where the locale writes a decimal comma), shows "n/a" just like a null
            // rate. 12.345 shows "12.35%" (half-up).
            val rate = String.format("%.2f", selectedOperator!!.info.getRate())
            if (rate == String.format("%.2f", 0.0)) {
                binding!!.itemOperator.tvRate.text = "n/a"
            } else {
                binding!!.itemOperator.tvRate.text = "${rate}%"
            }
        } else {
            binding!!.itemOperator.tvRate.text = "n/a"
        }

        // The cost is formatted through the cost_1s string resource; the count is shown as plain
        // text.
        binding!!.itemOperator.tvCost.text = getString(R.string.cost_1s, selectedOperator!!.info.getCost())
        binding!!.itemOperator.tvCount.text = "${selectedOperator!!.info.getCount()}"
        binding!!.itemOperator.ivIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.background))
        binding!!.itemOperator.ivIcon.background = ContextCompat.getDrawable(requireContext(), R.drawable.violet_gredient_bg)

        // Deleting the operator keeps country and service, shows the operator list again and
        // brings back "show more" when there are enough operators.
        binding!!.itemOperator.ibDelete.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (binding == null) return@subscribe
            selectedOperator = null

            refreshSelectedOperator()
            binding!!.rvOperatorSelection.visibility = View.VISIBLE
            binding!!.tvOperatorShowMore.visibility = View.GONE
            binding!!.llSelectedOperator.visibility = View.GONE
            // "Show more" appears only when there are more than 4 operators.
            if (this.operators.size > 4) {
                binding!!.tvOperatorShowMore.visibility = View.VISIBLE
            }
        }
    }
}

    /**
     * The country search box gets CountrySearchWatcher, and "show more" is the only subscription
     * here with an error handler, CountryShowMoreErrorHandler.
     */
    private fun initCountryRecyclerView() {
        countryAdapter=CountrySelectionAdapter(this)
        val linearLayoutManager=LinearLayoutManager(requireContext())
        binding!!.rvCountrySelection.apply{
            layoutManager=linearLayoutManager
            setHasFixedSize(false)
            itemAnimator=null
            adapter=countryAdapter

        }

        binding!!.etCountrySearch.addTextChangedListener(CountrySearchWatcher(this))

        binding!!.tvCountryShowMore.clicks().subscribe({
            CountryShowMoreClickListener(this).invoke(it)
        }, { throwable ->
            CountryShowMoreErrorHandler(this).invoke(throwable)
        })
    }


    /**
     * The service list starts from the shared services list; typing in the service search goes to
     * CountryFilterWatcher.
     */
    private fun initServiceRecycleView() {
        serviceAdapter=ServiceSelectionAdapter(this)
        val linearLayoutManager=LinearLayoutManager(requireContext())
        binding!!.rvServiceSelection.apply{
            layoutManager=linearLayoutManager
            setHasFixedSize(false)
            itemAnimator=null
            adapter=serviceAdapter

        }
        serviceAdapter!!.setItems(services, false)
        binding!!.etServiceSearch.addTextChangedListener(CountryFilterWatcher(this))

        binding!!.tvServiceShowMore.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            ServiceShowMoreClickListener(this).invoke(it)
        }
    }
    /**
     * Same setup for operators; the adapter gets the shared operators list, and "show more" clicks
     * are throttled to one per second.
     */
    private fun initOperatorRecycleView() {
        operatorSelectionAdapter = OperatorSelectionAdaptor(this)
        val linearLayoutManager=LinearLayoutManager(requireContext())
        binding!!.rvOperatorSelection.apply{
            layoutManager=linearLayoutManager
            setHasFixedSize(false)
            itemAnimator=null
            adapter=operatorSelectionAdapter !!

        }
        operatorSelectionAdapter!!.setItems(operators)
        binding!!.tvOperatorShowMore.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            OperatorShowMoreClickListener(this).invoke(it)
        }
    }

    /**
     * The EditText is focused first so that the keyboard attaches to it; SHOW_IMPLICIT makes it a
     * soft request the system may decline.
     */
    private fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        val inputManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Returns without doing anything unless country, service and operator are all set; otherwise
     * GetNumberClickListener handles the request.
     */
    private fun getNumber() {
        if (selectedOperator == null || selectedService == null || selectedCountry == null) {
            return
        }
        GetNumberClickListener(this).invoke(Unit)
    }

    /**
     * While loading, the label is emptied, the progress indicator shows and clicks are turned off.
     * isEnabled is not changed, so the background stays as updateGetNumberBackground left it.
     */
    fun updateGetNumberButton(loading: Boolean) {
        binding!!.btnGetNumber.setText(if (loading) "" else getString(R.string.get_number))
        binding!!.getNumberProgress.setVisibility(if (loading) View.VISIBLE else View.GONE)
        binding!!.btnGetNumber.setClickable(!loading)
    }

    // true shows the free tab, false the private one
    internal fun selectFreeTab(isFree: Boolean) {
        // The font is loaded from assets on every call; the chosen tab's label is bold and the
        // other normal, and only the chosen tab's underline and content are visible.
        val typeface = Typeface.createFromAsset(requireActivity().assets, "fonts/poppins_regulare.ttf")

        if (isFree) {
            if (typeface != null) {
                binding!!.txtFree.setTypeface(typeface, Typeface.BOLD)
                binding!!.txtPrivate.setTypeface(typeface, Typeface.NORMAL)
            }
            binding!!.viewFree.visibility = View.VISIBLE
            binding!!.viewPrivate.visibility = View.GONE
            binding!!.llFree.visibility = View.VISIBLE
            binding!!.llPrivate.visibility = View.GONE
        } else {
            if (typeface != null) {
                binding!!.txtFree.setTypeface(typeface, Typeface.NORMAL)
                binding!!.txtPrivate.setTypeface(typeface, Typeface.BOLD)
            }
            binding!!.viewFree.visibility = View.GONE
            binding!!.viewPrivate.visibility = View.VISIBLE
            binding!!.llFree.visibility = View.GONE
            binding!!.llPrivate.visibility = View.VISIBLE
        }
    }

}
