/*
 * Hosts the app's main screen: a navigation drawer with two menu panels (found under
 * includedNavGuest and includedNavLogged) around a navigation host, plus connectivity handling,
 * app-version push, ad consent and a review prompt. onCreate sends users who have not seen the
 * slider to SliderActivity. Otherwise it registers the broadcast receivers, assembles
 * DrawerScreenBinding by hand from the inflated layout, wires throttled click handlers, subscribes
 * to the version channel, decides on the review prompt and starts the consent request. User data
 * flows from mainViewModel through handleUserResult into SessionState.currentUser and
 * userViewModel, and updateBalanceUi repaints both panels from that shared state. Each onResume
 * re-checks the version, and onStart and onStop bind and unbind the version listener.
 */
package receive.sms.verification.ui.activity.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import callbacks.ActionCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import receive.sms.verification.databinding.DialogRedeemCodeBinding
import com.google.android.material.navigation.NavigationView
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.jakewharton.rxbinding4.view.clicks
import com.onesignal.OneSignal
import com.pusher.client.Pusher
import consentflow.ConsentCompleteHandler
import app.callbacks.MessageEventListener
import app.core.ConsentGatherer
import app.core.ConsentInformationHolder
import app.core.NetworkStateReceiver
import app.core.ApiResult
import app.core.SessionState
import dagger.hilt.android.AndroidEntryPoint
import dialogs.AlertMessageDialog
import extensions.observeLiveData
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import app.binding.ContentPanelBinding
import app.binding.DrawerScreenBinding
import app.binding.MenuPanelBinding
import listeners.VisibilityObserver
import mainscreen.AdsInitCompleteListener
import mainscreen.BaseActivity
import receive.sms.verification.MyApplication
import receive.sms.verification.R
import receive.sms.verification.data.model.Country
import receive.sms.verification.data.model.User
import receive.sms.verification.ui.activity.slider.SliderActivity
import receive.sms.verification.ui.activity.splash.SplashViewModel
import receive.sms.verification.util.ReviewAlertDialog
import shared.UserViewModel

@AndroidEntryPoint
class MainActivity : BaseActivity() {

    /**
     * Assigned in onCreate only after every required view is found. closeDrawer, openDrawer and
     * updateBalanceUi throw UninitializedPropertyAccessException if called before that, or after
     * onCreate took the early slider return.
     */
    lateinit var binding: DrawerScreenBinding
    /**
     * Set from the NavHostFragment in onCreate. navigateToNumbers and onSupportNavigateUp depend
     * on it.
     */
    lateinit var navController: NavController
    /**
     * Alias for the activity, used as the Context for toasts, resources and dialogs, including
     * code inside lambdas.
     */
    val self: MainActivity = this
    /**
     * Read by submitRedeemCode and resetRedeemButton, so it must be assigned before either of them
     * runs.
     */
    lateinit var dialogRedeemCodeBinding: DialogRedeemCodeBinding

    /**
     * Listeners notified by dispatchVisibility in insertion order. An observer added twice is
     * called twice.
     */
    val observers = ArrayList<VisibilityObserver>()

    /**
     * Sends the typed code only when the field is non-empty. A signed-in user goes through
     * redeem(code). Without a current user, redeemNew(deviceId, code) is used instead, keyed by
     * the device's ANDROID_ID. Either way, the result arrives through redeemLiveData.
     */
    @SuppressLint("HardwareIds")
    fun submitRedeemCode() {
        // With an empty field, nothing is sent and no observer is attached.
        if (dialogRedeemCodeBinding.etRedeemCode.text.isNotEmpty()) {
            if (SessionState.currentUser != null) {
                mainViewModel.redeem(dialogRedeemCodeBinding.etRedeemCode.text.toString())
            } else {
                // ANDROID_ID is the only identity sent when SessionState holds no user.
                val deviceId: String = Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                mainViewModel.redeemNew(deviceId, dialogRedeemCodeBinding.etRedeemCode.text.toString())
            }
            // Loading, success (dialog closed, user or coins repainted) and errors in tvError.
            observeLiveData(this, mainViewModel.redeemLiveData) { RedeemResultObserver(this)(it) }
        }
    }

    /**
     * Forwards the same flag to every registered observer. With an empty list it does nothing.
     */
    fun dispatchVisibility(isVisible: Boolean) {
        for (observer in observers) {
            observer.onVisibilityChanged(isVisible)
        }
    }

    /**
     * Stays null until the end of onCreate. The receivers are registered earlier, so a
     * connectivity broadcast arriving before then hits the ?. calls and does nothing.
     */
    private var noInternetDialog: AlertMessageDialog? = null

    /**
     * by viewModels() creates these lazily, scoped to this activity, so they survive configuration
     * changes and are shared with fragments that request the activity's view models.
     */
    val userViewModel: UserViewModel by viewModels()
    val mainViewModel: MainViewModel by viewModels()
    val splashViewModel: SplashViewModel by viewModels()

    /**
     * lateinit because onCreate can return before assigning it. onDestroy tests isInitialized for
     * that case.
     */
    private lateinit var networkChangeReceiver: NetworkStateReceiver

    /**
     * Maps one user-load result to UI. ConnectionError and Error show a long toast. Loading and
     * ServerError are ignored. Success stores the user and repaints both menu panels.
     */
    fun handleUserResult(result: ApiResult<User>) {
        when (result) {
            is ApiResult.ConnectionError -> {
                Toast.makeText(
                    self,
                    "Failed to connect to server. Please try again later.",
                    Toast.LENGTH_LONG
                ).show()
            }

            is ApiResult.Loading -> {
            }

            is ApiResult.ServerError -> {
            }

            is ApiResult.Success -> {
                // Stored before updateBalanceUi runs, because that method chooses the signed-in or
                // guest branch from SessionState.currentUser.
                SessionState.currentUser = result.data
                // The non-null assertion holds only if the result data is non-null. observers of
                // userViewModel.user see the same object.
                userViewModel.user.value = SessionState.currentUser!!
                updateBalanceUi()
            }

            is ApiResult.Error -> {
                Toast.makeText(self, result.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    @Inject
    lateinit var pusher: Pusher
    /**
     * A single instance, so the listener that onStop unbinds is the same one onStart bound.
     */
    private val versionListener = MessageEventListener(this)
    /**
     * Flips to true on the first initAds call. Every later call returns early, so
     * MobileAds.initialize runs at most once per activity instance.
     */
    private val adsInitialized = AtomicBoolean(false)
    /**
     * Read by initAds after the SDK starts to decide whether to show an app-open ad.
     */
    private val appOpenAdPending = AtomicBoolean(false)

    /**
     * A disconnect shows the blocking dialog. A reconnect dismisses it and, if the
     * application-wide country cache is null or empty, fetches the countries again.
     */
    private fun updateConnectionState(isDisconnected: Boolean) {
        if (isDisconnected) {
            noInternetDialog?.show()
        } else {
            noInternetDialog?.dismiss()
            // Cast to a nullable collection so isNullOrEmpty treats a missing list and an empty
            // list alike.
            val countries = MyApplication.getInstance().countries as Collection<Country>?
            if (countries.isNullOrEmpty()) {
                mainViewModel.fetchCountries()
                // Only a Success result fills the cache. After that, later reconnects skip the
                // fetch. Any other result leaves the cache empty, so the next reconnect fetches
                // again.
                observeLiveData(this@MainActivity, mainViewModel.countriesLiveData) { res ->
                    if (res is ApiResult.Success) {
                        MyApplication.getInstance().countries = res.data
                    }
                }
            }
        }
    }

    /**
     * Listens for the "NETWORK_STATUS" broadcast. A null intent or a missing isConnected extra
     * counts as disconnected. For example, isConnected=true passes false and dismisses the dialog,
     * while no extra passes true and shows it.
     */
    private val connectivityReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateConnectionState(
                !(intent != null && intent.getBooleanExtra(
                    "isConnected",
                    false
                ))
            )
        }
    }
    /**
     * This is the redeem dialog, set when the drawer's "Redeem code" opens it; a successful redeem
     * dismisses it.
     */
    lateinit var redeemDialog: Dialog

    /**
     * The order matters. It runs the slider check, registers the receivers, builds the views and
     * binding, wires the clicks, sets up navigation, subscribes to the version channel, checks the
     * review prompt, runs ad consent and builds the no-internet dialog. Everything after the
     * slider check is skipped when that check redirects.
     */
    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? lets a different Application type skip the slider check instead of failing here.
        val app = application as? MyApplication
        app?.let {
            val prefs = it.getSharedPreferences("MyPrefs", MODE_PRIVATE)
            // A missing or false "slider" flag starts SliderActivity and closes this task's
            // activities. The return skips all later setup, so no receiver is registered and
            // binding stays unset.
            if (!prefs.getBoolean("slider", false)) {
                val intent = Intent(this, SliderActivity::class.java)
                startActivity(intent)
                finishAffinity()
                return
            }
        }
        networkChangeReceiver = NetworkStateReceiver()
        // The system connectivity action goes to NetworkStateReceiver, and the app's own
        // "NETWORK_STATUS" action goes to connectivityReceiver.
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        // The overload that takes an export flag exists from API 33. RECEIVER_NOT_EXPORTED keeps
        // other apps from delivering these actions, and older versions use the flagless call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkChangeReceiver, filter, RECEIVER_NOT_EXPORTED)
            registerReceiver(connectivityReceiver, IntentFilter("NETWORK_STATUS"), RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(networkChangeReceiver, filter)
            registerReceiver(connectivityReceiver, IntentFilter("NETWORK_STATUS"))
        }
        // Inflated without a parent. Each lookup below throws a NullPointerException naming the
        // missing resource, so a layout missing any listed view fails at startup.
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        val drawerLayout = ViewBindings.findChildViewById<DrawerLayout>(rootView, R.id.drawerLayout)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.drawerLayout))
        val flGuest = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.flGuest)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.flGuest))
        val flLogged = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.flLogged)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.flLogged))
        // guest navigation menu
        val navGuestView = ViewBindings.findChildViewById<View>(rootView, R.id.includedNavGuest)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.includedNavGuest))
        // The result is discarded. The lookup only asserts that the view exists in the guest
        // panel.
        ViewBindings.findChildViewById<ImageButton>(navGuestView, R.id.ibTopUpBalance)
            ?: throw NullPointerException("Missing required view with ID: " + navGuestView.resources.getResourceName(R.id.ibTopUpBalance))
        val guestIvEmail = ViewBindings.findChildViewById<ImageView>(navGuestView, R.id.ivEmail)
            ?: throw NullPointerException("Missing required view with ID: " + navGuestView.resources.getResourceName(R.id.ivEmail))
        val guestIvFacebook = ViewBindings.findChildViewById<ImageView>(navGuestView, R.id.ivFacebook)
            ?: throw NullPointerException("Missing required view with ID: " + navGuestView.resources.getResourceName(R.id.ivFacebook))
        val guestIvTelegram = ViewBindings.findChildViewById<ImageView>(navGuestView, R.id.ivTelegram)
            ?: throw NullPointerException("Missing required view with ID: " + navGuestView.resources.getResourceName(R.id.ivTelegram))
        ViewBindings.findChildViewById<ImageView>(navGuestView, R.id.ivUser)
            ?: throw NullPointerException("Missing required view with ID: " + navGuestView.resources.getResourceName(R.id.ivUser))
        ViewBindings.findChildViewById<LinearLayout>(navGuestView, R.id.llAllCountries)
            ?: throw NullPointerException("Missing required view with ID: " + navGuestView.resources.getResourceName(R.id.llAllCountries))
        ViewBindings.findChildViewById<LinearLayout>(navGuestView, R.id.llBuyPrivateNumber)
            ?: throw NullPointerException("Missing required view with ID: " + navGuestView.resources.getResourceName(R.id.llBuyPrivateNumber))
        val guestLlHome = ViewBindings.findChildViewById<LinearLayout>(navGuestView, R.id.llHome)
            ?: throw NullPointerException("Missing required view with ID: " + navGuestView.resources.getResourceName(R.id.llHome))
        val guestLlLoginOrSignup = ViewBindings.findChildViewById<LinearLayout>(navGuestView, R.id.llLoginOrSignup)
            ?: throw NullPointerException("Missing required view with ID: " + navGuestView.resources.getResourceName(R.id.llLoginOrSignup))
        ViewBindings.findChildViewById<LinearLayout>(navGuestView, R.id.llMyFavorites)
            ?: throw NullPointerException("Missing required view with ID: " + navGuestView.resources.getResourceName(R.id.llMyFavorites))
        ViewBindings.findChildViewById<LinearLayout>(navGuestView, R.id.llPremiumNumbers)
            ?: throw NullPointerException("Missing required view with ID: " + navGuestView.resources.getResourceName(R.id.llPremiumNumbers))
        val guestLlRateThisApp = ViewBindings.findChildViewById<LinearLayout>(navGuestView, R.id.llRateThisApp)
            ?: throw NullPointerException("Missing required view with ID: " + navGuestView.resources.getResourceName(R.id.llRateThisApp))
        ViewBindings.findChildViewById<LinearLayout>(navGuestView, R.id.llRedeemCode)
            ?: throw NullPointerException("Missing required view with ID: " + navGuestView.resources.getResourceName(R.id.llRedeemCode))
        val guestLlTermsAndPrivacy = ViewBindings.findChildViewById<LinearLayout>(navGuestView, R.id.llTermsAndPrivacy)
            ?: throw NullPointerException("Missing required view with ID: " + navGuestView.resources.getResourceName(R.id.llTermsAndPrivacy))
        val guestTvRewardedCoins = ViewBindings.findChildViewById<TextView>(navGuestView, R.id.tvRewardedCoins)
            ?: throw NullPointerException("Missing required view with ID: " + navGuestView.resources.getResourceName(R.id.tvRewardedCoins))
        // Holds the guest panel's views. They are read later through binding.navFooter.
        val menuPanelBinding = MenuPanelBinding(
            ivEmail = guestIvEmail,
            ivFacebook = guestIvFacebook,
            ivTelegram = guestIvTelegram,
            llHome = guestLlHome,
            llLoginOrSignup = guestLlLoginOrSignup,
            llRateThisApp = guestLlRateThisApp,
            llTermsAndPrivacy = guestLlTermsAndPrivacy,
            tvRewardedCoins = guestTvRewardedCoins
        )
        // logged-in navigation menu
        val navLoggedView = ViewBindings.findChildViewById<View>(rootView, R.id.includedNavLogged)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.includedNavLogged))
        val btnBuyNumber = ViewBindings.findChildViewById<ImageView>(navLoggedView, R.id.btnBuyNumber)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.btnBuyNumber))
        val ibTopUpBalance = ViewBindings.findChildViewById<ImageButton>(navLoggedView, R.id.ibTopUpBalance)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.ibTopUpBalance))
        val ivEmail = ViewBindings.findChildViewById<ImageView>(navLoggedView, R.id.ivEmail)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.ivEmail))
        val ivFacebook = ViewBindings.findChildViewById<ImageView>(navLoggedView, R.id.ivFacebook)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.ivFacebook))
        val ivTelegram = ViewBindings.findChildViewById<ImageView>(navLoggedView, R.id.ivTelegram)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.ivTelegram))
        ViewBindings.findChildViewById<ImageView>(navLoggedView, R.id.ivUser)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.ivUser))
        val llAllCountries = ViewBindings.findChildViewById<LinearLayout>(navLoggedView, R.id.llAllCountries)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.llAllCountries))
        val llBuyPrivateNumber = ViewBindings.findChildViewById<LinearLayout>(navLoggedView, R.id.llBuyPrivateNumber)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.llBuyPrivateNumber))
        val llHome = ViewBindings.findChildViewById<LinearLayout>(navLoggedView, R.id.llHome)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.llHome))
        val llLoginOrSignup = ViewBindings.findChildViewById<LinearLayout>(navLoggedView, R.id.llLoginOrSignup)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.llLoginOrSignup))
        val llLogout = ViewBindings.findChildViewById<LinearLayout>(navLoggedView, R.id.llLogout)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.llLogout))
        val llMyFavorites = ViewBindings.findChildViewById<LinearLayout>(navLoggedView, R.id.llMyFavorites)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.llMyFavorites))
        val llPremiumNumbers = ViewBindings.findChildViewById<LinearLayout>(navLoggedView, R.id.llPremiumNumbers)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.llPremiumNumbers))
        val llPurchaseHistory = ViewBindings.findChildViewById<LinearLayout>(navLoggedView, R.id.llPurchaseHistory)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.llPurchaseHistory))
        val llRateThisApp = ViewBindings.findChildViewById<LinearLayout>(navLoggedView, R.id.llRateThisApp)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.llRateThisApp))
        val llRedeemCode = ViewBindings.findChildViewById<LinearLayout>(navLoggedView, R.id.llRedeemCode)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.llRedeemCode))
        val llTermsAndPrivacy = ViewBindings.findChildViewById<LinearLayout>(navLoggedView, R.id.llTermsAndPrivacy)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.llTermsAndPrivacy))
        val tvBalance = ViewBindings.findChildViewById<TextView>(navLoggedView, R.id.tvBalance)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.tvBalance))
        val tvBalanceValue = ViewBindings.findChildViewById<TextView>(navLoggedView, R.id.tvBalanceValue)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.tvBalanceValue))
        val tvRewardedCoins = ViewBindings.findChildViewById<TextView>(navLoggedView, R.id.tvRewardedCoins)
            ?: throw NullPointerException("Missing required view with ID: " + navLoggedView.resources.getResourceName(R.id.tvRewardedCoins))
        val contentPanelBinding = ContentPanelBinding(
            btnBuyNumber = btnBuyNumber,
            ibTopUpBalance = ibTopUpBalance,
            ivEmail = ivEmail,
            ivFacebook = ivFacebook,
            ivTelegram = ivTelegram,
            llAllCountries = llAllCountries,
            llBuyPrivateNumber = llBuyPrivateNumber,
            llHome = llHome,
            llLoginOrSignup = llLoginOrSignup,
            llLogout = llLogout,
            llMyFavorites = llMyFavorites,
            llPremiumNumbers = llPremiumNumbers,
            llPurchaseHistory = llPurchaseHistory,
            llRateThisApp = llRateThisApp,
            llRedeemCode = llRedeemCode,
            llTermsAndPrivacy = llTermsAndPrivacy,
            tvBalance = tvBalance,
            tvBalanceValue = tvBalanceValue,
            tvRewardedCoins = tvRewardedCoins
        )
        ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.main_nav_host_fragment)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.main_nav_host_fragment))
        ViewBindings.findChildViewById<NavigationView>(rootView, R.id.navView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.navView))
        // The layout root must be a FrameLayout. Otherwise this cast throws ClassCastException.
        val rootBinding = rootView as FrameLayout
        binding = DrawerScreenBinding(
            rootBinding,
            drawerLayout,
            flGuest,
            flLogged,
            menuPanelBinding,
            contentPanelBinding
        )
        // The views are attached before updateBalanceUi paints them for the current session state.
        setContentView(rootBinding)
        updateBalanceUi()
        // throttleFirst lets the first click through and drops any others within the next two
        // seconds. For example, taps at 0 s, 1 s and 2.5 s deliver the ones at 0 s and 2.5 s.
        val unit = TimeUnit.SECONDS
        // drawer menu listeners, each throttled to one click per two seconds
        binding.contentPanel.ivFacebook.clicks().throttleFirst(2L, unit).subscribe { FacebookGroupClickListener(this)(it) }
        binding.navFooter.ivFacebook.clicks().throttleFirst(2L, unit).subscribe { FacebookGroupClickListener(this)(it) }
        binding.contentPanel.ivTelegram.clicks().throttleFirst(2L, unit).subscribe { TelegramChannelClickListener(this)(it) }
        binding.navFooter.ivTelegram.clicks().throttleFirst(2L, unit).subscribe { TelegramChannelClickListener(this)(it) }
        binding.contentPanel.llLogout.clicks().throttleFirst(2L, unit).subscribe { ConfirmLogoutClickListener(this)(it) }
        // This handler receives only the click event, not the activity.
        binding.contentPanel.llBuyPrivateNumber.clicks().throttleFirst(2L, unit).subscribe { IgnoredClickListener(it) }
        binding.navFooter.llHome.clicks().throttleFirst(2L, unit).subscribe { HomeClickListener(this)(it) }
        binding.contentPanel.llHome.clicks().throttleFirst(2L, unit).subscribe { HomeClickListener(this)(it) }
        binding.contentPanel.llAllCountries.clicks().throttleFirst(2L, unit).subscribe { AllCountriesClickListener(this)(it) }
        binding.contentPanel.btnBuyNumber.clicks().throttleFirst(2L, unit).subscribe { BuyNumberClickListener(this)(it) }
        binding.contentPanel.llPremiumNumbers.clicks().throttleFirst(2L, unit).subscribe { PremiumNumbersClickListener(this)(it) }
        binding.contentPanel.llPurchaseHistory.clicks().throttleFirst(2L, unit).subscribe { PurchaseHistoryClickListener(this)(it) }
        binding.contentPanel.llMyFavorites.clicks().throttleFirst(2L, unit).subscribe { MyFavoritesClickListener(this)(it) }
        binding.contentPanel.llRedeemCode.clicks().throttleFirst(2L, unit).subscribe { RedeemCodeClickListener(this)(it) }
        binding.contentPanel.llRateThisApp.clicks().throttleFirst(2L, unit).subscribe { RateAppClickListener(this)(it) }
        binding.contentPanel.llTermsAndPrivacy.clicks().throttleFirst(2L, unit).subscribe { TermsAndPrivacyClickListener(this)(it) }
        binding.navFooter.llRateThisApp.clicks().throttleFirst(2L, unit).subscribe { RateAppClickListener(this)(it) }
        binding.navFooter.llTermsAndPrivacy.clicks().throttleFirst(2L, unit).subscribe { TermsAndPrivacyClickListener(this)(it) }
        binding.contentPanel.ibTopUpBalance.clicks().throttleFirst(2L, unit).subscribe { TopUpBalanceClickListener(this)(it) }
        // The two email icons use different handlers: ContactSupportClickListener on contentPanel
        // and GuestContactSupportClickListener on navFooter.
        binding.contentPanel.ivEmail.clicks().throttleFirst(2L, unit).subscribe { ContactSupportClickListener(this)(it) }
        binding.navFooter.ivEmail.clicks().throttleFirst(2L, unit).subscribe { GuestContactSupportClickListener(this)(it) }
        binding.navFooter.llLoginOrSignup.clicks().throttleFirst(2L, unit).subscribe { LoginClickListener(this)(it) }
        binding.contentPanel.llLoginOrSignup.clicks().throttleFirst(2L, unit).subscribe { LoginClickListener(this)(it) }
        // navigation
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // subscribe to the app version channel once
        // The injected client can outlive this activity, so a recreated activity finds the channel
        // already subscribed. Its listener is bound while the activity is started (onStart).
        if (pusher.getChannel("app.version") == null) {
            pusher.subscribe("app.version")
        }
        // check review dialog
        val isRated: Boolean = mainViewModel.repository.prefsStore.prefs
            .getBoolean("is_rated", false)
        if (!isRated) {
            if (mainViewModel.repository.prefsStore.prefs.getBoolean("is_app_open_first_time", true)) {
                val editor = mainViewModel.repository.prefsStore.prefs.edit()
                editor.putBoolean("is_app_open_first_time", false)
                editor.apply()
            } else if (mainViewModel.repository.prefsStore.prefs.getLong("review_date", 0L) == 0L) {
                showRatingDialog()
            } else {
                // For example, with review_date eight days ago, the cutoff of now minus seven days
                // is later than the stored date, so the prompt shows. At six days ago it does not.
                val cutoff = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)
                if (mainViewModel.repository.prefsStore.prefs.getLong(
                        "review_date",
                        0L
                    ) < cutoff
                ) {
                    showRatingDialog()
                }
            }
        }
        intent.getBooleanExtra("isUpdateAvailable", false)

        (applicationContext as MyApplication).googleMobileAdsConsentManager =
            ConsentInformationHolder.getInstance(applicationContext)

        // request a consent information update
        val consentManager =
            (applicationContext as MyApplication).googleMobileAdsConsentManager
        val consentCompleteHandler = ConsentCompleteHandler(this)
        // These debug settings are attached to every consent request built here.
        val debugSettings = ConsentDebugSettings.Builder(this)
            .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
            .build()
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()
        val consentInformation = consentManager.consentInformation
        val successListener = ConsentGatherer(this, consentCompleteHandler)
        val failureListener = ActionCallback(consentCompleteHandler)
        // Asynchronous. Success goes to ConsentGatherer and failure to ActionCallback, and both
        // wrap the same ConsentCompleteHandler.
        consentInformation.requestConsentInfoUpdate(this, params, successListener, failureListener)
        // Checked immediately, from whatever consent state is already stored, without waiting for
        // the update above. initAds's flag makes a second call a no-op.
        if ((applicationContext as MyApplication).googleMobileAdsConsentManager.canRequestAds
        ) { initAds() }
        val testDeviceIds = listOf("b629e9c3-ed9e-4702-acb6-132245b0abc3")
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds).build()
        // Applies to ad requests made after this call. The listed id is marked as a test device.
        MobileAds.setRequestConfiguration(configuration)
        // Built last. Until this line, connectivity broadcasts find noInternetDialog null.
        noInternetDialog = AlertMessageDialog(self).apply {
            setTitleText("No Internet")
            setContentText(getString(R.string.error_internet_connection))
            confirmText = "OK"
            confirmButton?.text = "OK"
            showConfirm = true
            confirmButton?.visibility = View.VISIBLE
            confirmClickListener = ActionCallback(this@MainActivity)
        }
        // Back and outside taps cannot close it. It closes through its confirm listener or when
        // updateConnectionState sees the connection return.
        noInternetDialog?.setCancelable(false)
    }

    /**
     * Both receivers are registered together right after networkChangeReceiver is assigned, so one
     * isInitialized check covers both. It is false only when onCreate took the slider return.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::networkChangeReceiver.isInitialized) {
            unregisterReceiver(networkChangeReceiver)
            unregisterReceiver(connectivityReceiver)
        }
    }

    // Only the started activity hears new versions, so no stopped or destroyed one keeps them.
    override fun onStart() {
        // getChannel returns null until the subscription made in onCreate exists, and ?. skips the
        // bind then.
        super.onStart()
        pusher.getChannel("app.version")?.bind("new.version", versionListener)
    }

    override fun onStop() {
        super.onStop()
        pusher.getChannel("app.version")?.unbind("new.version", versionListener)
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the version on every resume. An Error result shows a toast and is still passed
        // on to CurrentVersionObserver.
        splashViewModel.checkVersion()
        observeLiveData(this, splashViewModel.versionLiveData) { result ->
            if (result is ApiResult.Error) {
                Toast.makeText(self, result.message, Toast.LENGTH_LONG).show()
            }
            // A current version with a stored token fetches the user (getMyData).
            CurrentVersionObserver(this)(result)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Pops the nav back stack when possible, and otherwise falls back to the default up
        // handling.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Read at call time, so it reflects consent gathered after onCreate.
     */
    fun isAdsEnabled(): Boolean {
        return (applicationContext as MyApplication).googleMobileAdsConsentManager.canRequestAds
    }

    fun closeDrawer() {
        val drawer = binding.drawerLayout
        drawer.closeDrawer(GravityCompat.START)
    }

    @SuppressLint("HardwareIds")
    fun fetchUserData() {
        val parameters = HashMap<String, String>()
        val token: String? = OneSignal.User.pushSubscription.token
        // A null or empty push token is sent as the fixed string "notificationToken", so the key
        // is always present.
        parameters["notification_token"] =
            if (token.isNullOrEmpty()) "notificationToken" else token
        val deviceId: String = Settings.Secure.getString(
            self.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        parameters["device_id"] = deviceId
        // A zone ID such as "America/New_York", not a numeric offset.
        val timezoneId: String = TimeZone.getDefault().getID()
        parameters["time_zone"] = timezoneId
        mainViewModel.getMyData(parameters)
        observeLiveData(this, mainViewModel.userLiveData) { result ->
            handleUserResult(result)
        }
    }

    /**
     * Returns the redeem button to its idle state: original label, hidden progress and clickable
     * again.
     */
    fun resetRedeemButton() {
        dialogRedeemCodeBinding.btnRedeemCode.text = "Redeem Code"
        dialogRedeemCodeBinding.redeemCodeProgress.visibility = View.GONE
        dialogRedeemCodeBinding.btnRedeemCode.isClickable = true
    }

    /**
     * Initialize the Mobile Ads SDK if another thread has not already started initializing.
     */
    fun initAds() {
        // getAndSet returns the previous value. Only the first caller reads false and continues.
        if (adsInitialized.getAndSet(true)) {
            // Mobile Ads SDK is already initializing on another thread.
            return
        }
        val initListener = AdsInitCompleteListener()
        // Returns at once. AdsInitCompleteListener is called when the SDK finishes starting.
        MobileAds.initialize(this, initListener)
        // This runs right after the SDK start above.
        if (appOpenAdPending.get()) {
            (application as? MyApplication)?.currentActivity = this
            (application as MyApplication).appOpenAdManager.showAdIfAvailable(this)
        }
    }

    /**
     * Shows a single fresh numbers screen. An inclusive pop removes numbersFragment and anything
     * above it if present, then navigate pushes a new one. If it is absent, the pop does nothing
     * and navigate still adds it.
     */
    fun navigateToNumbers() {
        navController.popBackStack(R.id.numbersFragment, true)
        navController.navigate(R.id.numbersFragment, null)
        closeDrawer()
    }

    /**
     * Repaints both panels from SessionState.currentUser. A signed-in user gets the logout item,
     * the user's coins, the balance and enabled purchase controls. A guest gets the login item,
     * rewarded coins from the repository on both panels, and greyed, disabled purchase controls.
     */
    fun updateBalanceUi() {
        // One balance observer per activity: this runs on every user load and logout.
        mainViewModel.balances.removeObservers(this)
        // Writes each balance value as text. The observer runs only while the activity is at least
        // started.
        mainViewModel.balances.observe(this) { balance ->
            binding.contentPanel.tvBalanceValue.text = "$balance"
        }
        SessionState.currentUser?.let { currentUser ->
            binding.contentPanel.llLoginOrSignup.visibility = View.GONE
            binding.contentPanel.llLogout.visibility = View.VISIBLE
            binding.contentPanel.tvRewardedCoins.text = "${currentUser.coins}"
            // Setting the LiveData value triggers the balance observer registered above, which
            // fills tvBalanceValue. This must run on the main thread.
            mainViewModel.balances.value = currentUser.balance
            binding.contentPanel.ibTopUpBalance.setImageResource(R.drawable.btn_yellow_topup)
            binding.contentPanel.ibTopUpBalance.isEnabled = true
            binding.contentPanel.btnBuyNumber.setImageResource(R.drawable.btn_enable_buy_private_number)
            binding.contentPanel.llBuyPrivateNumber.isEnabled = true
            binding.contentPanel.tvBalanceValue.setTextColor(self.resources.getColor(R.color.text_enable_color))
            binding.contentPanel.tvBalance.setTextColor(self.resources.getColor(R.color.menu_item_text_color))
        } ?: run {
            binding.contentPanel.llLoginOrSignup.visibility = View.VISIBLE
            binding.contentPanel.llLogout.visibility = View.GONE
            // In guest mode, both panels show the repository's rewarded coins. The signed-in
            // branch updates only contentPanel.
            binding.contentPanel.tvRewardedCoins.text = "${mainViewModel.repository.getRewardedCoins()}"
            binding.navFooter.tvRewardedCoins.text = "${mainViewModel.repository.getRewardedCoins()}"
            binding.contentPanel.ibTopUpBalance.setImageResource(R.drawable.btn_gray_topup)
            binding.contentPanel.ibTopUpBalance.isEnabled = false
            binding.contentPanel.btnBuyNumber.setImageResource(R.drawable.btn_disable_buy_private_number)
            binding.contentPanel.llBuyPrivateNumber.isEnabled = false
            binding.contentPanel.tvBalanceValue.setTextColor(self.resources.getColor(R.color.menu_item_text_color_greyed))
            binding.contentPanel.tvBalance.setTextColor(self.resources.getColor(R.color.menu_item_text_color_greyed))
        }
    }

    fun openDrawer() {
        val drawer = binding.drawerLayout
        drawer.openDrawer(GravityCompat.START)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Stores the current time as review_date before the duplicate check, so the seven-day wait in
     * onCreate counts from this call even if a rating dialog is already showing.
     */
    fun showRatingDialog() {
        mainViewModel.repository.prefsStore.prefs
            .edit {
                this.putLong("review_date", Date().time)
            }
        val transaction = supportFragmentManager.beginTransaction()
        // The "RatingDialog" tag keeps a second copy from opening while one is still attached.
        val prev = supportFragmentManager.findFragmentByTag("RatingDialog")
        if (prev != null) {
            return
        }
        val newFragment = ReviewAlertDialog()
        val arguments = Bundle()
        newFragment.arguments = arguments
        // The listener is set before show, so it is in place when the dialog appears.
        newFragment.listener = RateDialogListener(newFragment, this)
        newFragment.show(transaction, "RatingDialog")
    }

    /**
     * Opens the terms dialog unless one tagged "TermAndConditionDialog" is already attached. Its
     * listener is assigned after show is called.
     */
    fun showTermsDialog() {
        val transaction = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("TermAndConditionDialog")
        if (prev != null) {
            return
        }
        val newFragment = TermAndConditionDialog()
        newFragment.show(transaction, "TermAndConditionDialog")
        newFragment.listener = TermsDialogListener(newFragment)
    }
}
