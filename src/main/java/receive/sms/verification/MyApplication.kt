/*
 * Sets up app-wide services when the process starts and manages three ad formats: interstitial,
 * banner and app-open. The interstitial is held in `interstitialAd`, which the load callback and
 * `InterstitialCallback` both write. A banner view is reused for 60 seconds after its load time,
 * which is kept in shared preferences under "AdTimer"; after that a fresh one is loaded.
 * `currentActivity` is recorded as activities start, and when the process returns to the
 * foreground `AppOpenAdManager` shows its cached ad over that activity. `onCreate` must run before
 * `appOpenAdManager` or `appResources` is read, since both are `lateinit`.
 */
package receive.sms.verification

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.core.ConsentInformationHolder
import app.core.SessionState
import app.di.BannerTimerTask
import app.di.BaseApplication
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ANALYTICS_INSTANCE
import com.google.firebase.analytics.ktx.LOCK
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import java.util.Date
import java.util.Timer
import javax.inject.Inject
import com.pusher.client.Pusher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import receive.sms.verification.data.model.Country

/**
 * Of the activity callbacks, only `onActivityStarted` does any work; the process-level `onStart`
 * fires each time the app as a whole comes to the foreground.
 */
class MyApplication : BaseApplication(), Configuration.Provider, Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    @JvmField
    val TAG = "MyApplication"

    private val interstitialAdUnitId: String = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    private val bannerAdUnitId: String = "YOUR_BANNER_AD_UNIT_ID"
    private val appOpenAdUnitId: String = "YOUR_APP_OPEN_AD_UNIT_ID"

    /**
     * Built in `onCreate`; `onStart` and `onActivityStarted` read it, so either one throws if it
     * runs first.
     */
    lateinit var appOpenAdManager: AppOpenAdManager

    /**
     * Set when a load succeeds; cleared when a load fails or by `InterstitialCallback` once the ad
     * is dismissed or fails to show.
     */
    var interstitialAd: InterstitialAd? = null
    var isInterstitialLoading: Boolean = false
    /**
     * The view most recently built by `loadBannerAd`, which `showBannerAdIfReady` moves into a new
     * container instead of loading again.
     */
    private var bannerAd: AdView? = null
    private var marchBannerAd: AdView? = null

    var countries: List<Country>? = null

    var currentActivity: Activity? = null

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var pusher: Pusher

    /**
     * Builds the WorkManager configuration on request with the injected Hilt factory, so workers
     * can receive injected dependencies.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()


    @SuppressLint("StaticFieldLeak")
    @Inject
    lateinit var googleMobileAdsConsentManager: ConsentInformationHolder

    fun getConsentManager(): ConsentInformationHolder {
        return googleMobileAdsConsentManager
    }

    /**
     * Returns 0 when the key was never written.
     */
    fun getLongPref(key: String): Long {
        return getSharedPreferences("MyPrefs", MODE_PRIVATE).getLong(key, 0L)
    }

    var adTimer: Timer? = null

    /**
     * If the last banner load was under 60 seconds ago, the existing view is reused, and a
     * `BannerTimerTask` is set for the rest of the minute. For example, a load at T and a call at
     * T+20 s give a delay of 40000 ms. Otherwise a new banner is loaded, which also resets the
     * stamp.
     */
    fun showBannerAdIfReady(activity: FragmentActivity, banner: RelativeLayout) {
        if (System.currentTimeMillis() - getLongPref("AdTimer") < 60000
            && getLongPref("AdTimer").toInt() != 0
        ) {
            // A timer left by an earlier call is cancelled, so only this banner's task fires.
            adTimer?.cancel()
            adTimer = Timer()

            val bannerTimerTask = BannerTimerTask(activity, banner, this)

            adTimer?.schedule(
                bannerTimerTask,
                60000 - (System.currentTimeMillis() - getLongPref("AdTimer"))
            )

            // An `AdView` can have only one parent, so it is detached from its previous container
            // first. If `bannerAd` is null (for example in a new process while the stored stamp is
            // still recent), the container is left as it is until the timer fires.
            bannerAd?.let { it ->
                if (it.parent != null) {
                    (it.parent as ViewGroup).removeView(it)
                }
                banner.addView(it)
            }
        } else {
            loadBannerAd(activity, banner, false)
        }
    }

    /**
     * On success the ad is stored with an `InterstitialCallback` tied to this activity, which
     * reloads after dismissal only when consent is held.
     */
    fun loadInterstitialAd(activity: Activity) {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            activity, interstitialAdUnitId, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    this@MyApplication.interstitialAd = interstitialAd
                    this@MyApplication.interstitialAd?.setFullScreenContentCallback(
                        InterstitialCallback(this@MyApplication, activity)
                    )
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    this@MyApplication.interstitialAd = null
                }
            }
        )
    }

    fun loadBannerAd(activity: Activity, banner: RelativeLayout, fixedSize: Boolean) {
        // The timestamp is written before any view work, so a `showBannerAdIfReady` call within
        // the next minute reuses this banner.
        val time = System.currentTimeMillis()
        val editor = getSharedPreferences("MyPrefs", MODE_PRIVATE).edit()
        editor.putLong("AdTimer", time)
        editor.apply()

        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // The container's width is 0 before layout, so the screen width is used instead.
        var adWidthPixels = banner.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Converts pixels to dp. For example, 1080 px at density 2.625 gives 411 dp.
        val adWidth = (adWidthPixels / density).toInt()

        val adView = AdView(activity)
        bannerAd = adView
        // `fixedSize` selects the standard `BANNER` size; otherwise the height is derived from the
        // width.
        if (fixedSize) {
            adView.setAdSize(AdSize.BANNER)
        } else {
            // Anchored adaptive size: screen height in dp, or -1 when it can't be read
            val resources = (applicationContext ?: this).resources
            val displayMetrics = resources?.displayMetrics
            val screenHeightDp = if (resources != null && displayMetrics != null && resources.configuration != null) {
                Math.round(displayMetrics.heightPixels / displayMetrics.density)
            } else {
                -1
            }
            val adSize = if (screenHeightDp == -1) {
                AdSize.INVALID
            } else {
                // The height is capped at 15% of the screen height and at no more than 90 dp. For
                // example, an 800 dp screen gives min(90, 120) = 90.
                val maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f))
                // The height follows standard banner ratios. For example, width 411 falls through
                // to round(411/320*50) = 64, and width 700 gives round(700/728*90) = 87.
                val standardHeight = when {
                    adWidth > 655 -> Math.round(adWidth / 728.0f * 90.0f)
                    adWidth > 632 -> 81
                    adWidth > 526 -> Math.round(adWidth / 468.0f * 60.0f)
                    adWidth > 432 -> 68
                    else -> Math.round(adWidth / 320.0f * 50.0f)
                }
                // The 50 dp floor wins over the cap: on a 300 dp screen the cap is 45, but the
                // height still becomes 50.
                AdSize(adWidth, Math.max(Math.min(standardHeight, maxHeight), 50))
            }
            adSize.d = true
            adView.setAdSize(adSize)
        }
        // `bannerAd` is the `adView` just created, so the non-null assertion holds.
        bannerAd!!.setAdUnitId(bannerAdUnitId)
        // The container is cleared so that only the new view is shown.
        banner.removeAllViews()
        banner.addView(bannerAd)
        val adRequest = AdManagerAdRequest.Builder().build()
        bannerAd!!.loadAd(adRequest)
    }

    /**
     * Records its own timestamp under "AdTimerMarc" and always builds a new 300x250 view; unlike
     * `loadBannerAd`, it keeps no reuse window.
     */
    fun loadMarchBannerAd(activity: Activity, banner: RelativeLayout) {
        val time = System.currentTimeMillis()
        val editor = getSharedPreferences("MyPrefs", MODE_PRIVATE).edit()
        editor.putLong("AdTimerMarc", time)
        editor.apply()

        marchBannerAd = AdView(activity)
        marchBannerAd?.apply {
            setAdSize(AdSize.MEDIUM_RECTANGLE)
            setAdUnitId(bannerAdUnitId)
            banner.removeAllViews()
            banner.addView(this)
            val adRequest = AdManagerAdRequest.Builder().build()
            loadAd(adRequest)
        }
    }

    interface OnShowAdCompleteListener {
        fun onComplete()
    }

    fun markSliderShown() {
        val editor = getSharedPreferences("MyPrefs", MODE_PRIVATE).edit()
        editor.putBoolean("slider", true)
        editor.apply()
    }

    /**
     * `InterstitialCallback` calls `launchItemClick` once an interstitial closes or fails to show,
     * so the action held back by the ad goes ahead.
     */
    interface NumbersListener {
        fun launchItemClick()
    }

    var numbersListener: NumbersListener? = null

    /**
     * A cancelled `Timer` cannot schedule again, so the field is cleared and `showBannerAdIfReady`
     * creates a new one.
     */
    fun cancelAdTimer() {
        adTimer?.cancel()
        adTimer = null
    }

    override fun onCreate() {
        super<BaseApplication>.onCreate()

        // Registering here lets `onActivityStarted` track `currentActivity` from the first
        // activity on.
        registerActivityLifecycleCallbacks(this)

        ProcessLifecycleOwner.get()
            .lifecycle.addObserver(this)

        appOpenAdManager = AppOpenAdManager()
        // With `instance` set here, `getInstance` returns this framework-created object.
        instance = this

        // The companion's lateinit appResources throws UninitializedPropertyAccessException if read
        // before this line runs.
        appResources = resources

        pusher.connect()

        // Lazily creates the shared FirebaseAnalytics instance
        if (ANALYTICS_INSTANCE == null) {
            // The check is repeated under the lock, so two threads arriving together still create
            // only one instance.
            synchronized(LOCK) {
                if (ANALYTICS_INSTANCE == null) {
                    ANALYTICS_INSTANCE = FirebaseAnalytics.getInstance(this)
                }
            }
        }

        OneSignal.Debug.logLevel = LogLevel.VERBOSE
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        // Runs in a coroutine on the IO dispatcher, so `onCreate` does not wait for the permission
        // prompt.
        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(false)
        }

        // A signed-in user is treated as past the slider, so its flag is set if it is still unset.
        if (SessionState.currentUser != null && !getSharedPreferences(
                "MyPrefs",
                MODE_PRIVATE
            ).getBoolean("slider", false)) {
            markSliderShown()
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * Keeps one app-open ad, valid for 3600000*4 = 14,400,000 ms (four hours) after it loads.
     * `isLoadingAd` prevents overlapping requests, and `isShowingAd` blocks further shows while it
     * is set.
     */
    inner class AppOpenAdManager {
        private var isLoadingAd = false

        @JvmField
        var isShowingAd = false

        private var loadTime: Long = 0

        @JvmField
        var appOpenAd: AppOpenAd? = null

        /**
         * Built from `applicationContext`, which is available because the manager is only created
         * in `onCreate`.
         */
        @JvmField
        val consentManager: ConsentInformationHolder =
            ConsentInformationHolder.getInstance(applicationContext)

        fun loadAd(context: Context) {
            // `&&` binds tighter than `||`, so the load is skipped while one is in flight or while
            // a cached ad is under four hours old. An ad loaded five hours ago is replaced.
            if (isLoadingAd || appOpenAd != null && Date().time - loadTime < 3600000 * 4) {
                return
            }
            isLoadingAd = true

            val request = AdRequest.Builder().build()
            val adUnitId = appOpenAdUnitId

            // A failure clears the flag so that a later call can retry; a success records
            // `loadTime`, which starts the four-hour window.
            val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                    Log.d(TAG, "onAdFailedToLoad: ${loadAdError.message}")
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    loadTime = Date().time
                    Log.d(TAG, "onAdLoaded.")
                }
            }

            AppOpenAd.load(context, adUnitId, request, loadCallback)
        }

        fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener = NoOpAdCallback()) {
            if (isShowingAd) {
                Log.d(TAG, "The app open ad is already showing.")
                return
            }

            // A missing or expired ad triggers a new load only when consent is held, and the
            // listener is not called on this path.
            if (!isAdAvailable) {
                Log.d(TAG, "The app open ad is not ready yet.")
                if (consentManager.hasConsent()) {
                    loadAd(activity)
                }
                return
            }

            Log.d(TAG, "Will show ad.")
            appOpenAd?.setFullScreenContentCallback(
                AdFullScreenCallback(this, this@MyApplication, onShowAdCompleteListener, activity)
            )

            // The flag is set before `show` so that a second foreground event during the ad
            // returns early.
            isShowingAd = true
            appOpenAd?.show(activity)
        }

        private val isAdAvailable: Boolean
            get() = appOpenAd != null && Date().time - loadTime < 3600000 * 4
    }

    /**
     * Called when the whole app comes to the foreground; nothing happens if no activity has
     * started yet.
     */
    override fun onStart(owner: LifecycleOwner) {
        currentActivity?.let {
            appOpenAdManager.showAdIfAvailable(
                it, NoOpAdCallback()
            )
        }
    }

    companion object {
        /**
         * Assigned in `onCreate`.
         */
        lateinit var appResources: Resources
        fun resources() = appResources

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: MyApplication? = null

        /**
         * If `onCreate` has not set `instance` yet, a `MyApplication` is constructed under the
         * lock and cached.
         */
        fun getInstance(): MyApplication {
            return instance ?: synchronized(this) {
                instance ?: MyApplication().also { instance = it }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // While an app-open ad is showing, `currentActivity` stays on the activity that was
        // current before it.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity
        }
    }
}
