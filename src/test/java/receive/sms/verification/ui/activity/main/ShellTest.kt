/*
 * Drives MainActivity end to end under Robolectric: slides on first start, welcome links, guest
 * and signed-in drawers, redeem codes, network loss, pushed version events, the review schedule,
 * terms, and banner and app-open ads. Each test is reset to a guest in guest(), and start prepares
 * the two preference files before building the activity with setup. startSignedIn first logs in on
 * the class-wide server and waits for SessionState to hold the user. Replies arrive on network
 * threads, so checks that depend on them poll through until, while plain UI effects only need
 * Screenshots.settle. Started activities are read, and consumed, through
 * shadowOf(...).nextStartedActivity.
 */
package receive.sms.verification.ui.activity.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import app.core.SessionState
import com.google.android.gms.ads.appopen.AppOpenAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import receive.sms.verification.MyApplication
import receive.sms.verification.R
import receive.sms.verification.Screenshots
import receive.sms.verification.ui.activity.force_update.ForceUpdateActivity
import receive.sms.verification.ui.activity.slider.SliderActivity
import kotlinx.coroutines.launch
import testutil.ServerRule
import testutil.data

/** The main screen shell, run from MainActivity as the app starts it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    companion object {
        @JvmField @ClassRule val server = ServerRule()
    }

    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * Two files are in play: MyPrefs holds the slides flag, and the file named by
     * preference_file_key holds the first-run flag, review date, rating flag and access token.
     */
    private val myPrefs get() = app.getSharedPreferences("MyPrefs", 0)
    private val prefs get() = app.getSharedPreferences(app.getString(R.string.preference_file_key), 0)

    @Before
    fun guest() {
        // A fixed ANDROID_ID and a cleared SessionState make every test start as the same guest
        // device, so a user set by an earlier test does not carry over.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        SessionState.currentUser = null
        SessionState.cachedId = null
    }

    /** Lets the main looper run until [done] holds: replies come back on the network threads. */
    private fun until(done: () -> Boolean) {
        // Runs up to 200 rounds, each sleeping 25 ms and then letting the looper run, so at least
        // five seconds of sleep pass before giving up. The assert after the loop gives done one
        // last try and fails with "timed out".
        repeat(200) { if (done()) return; Thread.sleep(25); Screenshots.settle(25) }
        assertTrue("timed out", done())
    }

    /**
     * Kept so a test can later pause, save and stop this first activity while another runs, as the
     * version-event test does.
     */
    private lateinit var main: ActivityController<MainActivity>

    private fun start(token: String? = null): MainActivity {
        myPrefs.edit().putBoolean("slider", true).commit()
        // Turning off first run and setting the review date to now keeps the rating dialog away,
        // since reviewScheduleAndRatingDialog shows it only for an older date, so it cannot cover
        // the screen under test.
        prefs.edit().putBoolean("is_app_open_first_time", false).putLong("review_date", System.currentTimeMillis()).commit()
        // A null token leaves any stored one alone. A value is committed before setup, so the
        // activity finds it when it resumes.
        token?.let { prefs.edit().putString("access_token", it).commit() }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        return main.get().also { Screenshots.settle() }
    }

    /** Signs the demo user in on the server and starts the app with its token. */
    private fun startSignedIn(): MainActivity {
        // data() unwraps the login reply. The token the login leaves in the app's preferences is
        // read back on the next line and written again by start.
        server.repository(app).login(hashMapOf("email" to "demo@example.com", "password" to "secret123", "coins" to "0"))
            .data()
        val activity = start(prefs.getString("access_token", null))
        // The user is fetched with the token only after the activity resumes, so the test waits on
        // SessionState instead of reading it at once.
        until { SessionState.currentUser != null }
        return activity
    }

    /**
     * Looks the id up inside panel, the drawer content by default, because some ids also exist
     * elsewhere, such as the footer's llHome that homeOnTheWelcomeScreenOpensAFreshOne taps
     * separately.
     */
    private fun MainActivity.click(id: Int, panel: Int = R.id.includedNavLogged) {
        findViewById<View>(panel).findViewById<View>(id).performClick()
        Screenshots.settle()
    }

    /**
     * This is false when no fragment has the tag, when its dialog is not created yet, or when the
     * dialog is hidden.
     */
    private fun dialogShown(activity: MainActivity, tag: String) =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true

    @Test
    fun firstStartShowsTheSlidesThenMain() {
        // Without the slides flag, MainActivity starts SliderActivity, and that started intent is
        // used to build the slider.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val slider = Robolectric.buildActivity(SliderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val pager = slider.findViewById<ViewPager2>(R.id.vpSlider)
        repeat(3) {
            Screenshots.settle()
            // FragmentStateAdapter tags each page fragment "f" plus its item id, so this finds the
            // current page's Next button. Three taps move 0 to 1 and 1 to 2, and the tap on the
            // last page saves the flag, starts MainActivity and finishes the slider.
            slider.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView().findViewById<View>(R.id.btnNext).performClick()
        }
        assertEquals(2, pager.currentItem)
        assertTrue(myPrefs.getBoolean("slider", false))
        assertEquals(MainActivity::class.java.name, shadowOf(slider).nextStartedActivity.component!!.className)
        assertTrue(slider.isFinishing)
    }

    @Test
    fun welcomeScreenOpensTheDrawerAndTheLinks() {
        val activity = start()
        fun tap(id: Int) = activity.findViewById<View>(id).performClick().also { Screenshots.settle() }
        tap(R.id.ibBack)
        // Robolectric draws nothing, so the drawer's slide is driven by hand
        repeat(40) { activity.binding.drawerLayout.computeScroll(); Screenshots.settle(20) }
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START))
        tap(R.id.tvLoginOrSignUp)
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith("AuthenticationActivity"))
        // Each link click starts a view intent, and nextStartedActivity pops it, so each check
        // sees only the intent from its own click.
        for ((id, url) in listOf(R.id.ivFacebook to "https://www.facebook.com/groups/100000000000000",
                R.id.btnOpenWebsite to "https://app.example", R.id.btn_nordvpn to activity.getString(R.string.nordvpn_ad_url))) {
            activity.findViewById<View>(R.id.main_nav_host_fragment).findViewById<View>(id).performClick()
            assertEquals(url, shadowOf(activity).nextStartedActivity.dataString)
        }
    }

    @Test
    fun guestDrawerAndSignedInDrawerFollowTheSession() {
        val activity = start()
        assertEquals(View.VISIBLE, activity.binding.contentPanel.llLoginOrSignup.visibility)
        assertEquals(View.GONE, activity.binding.contentPanel.llLogout.visibility)
        // A guest cannot top up, and purchase history answers with a login toast instead of
        // opening.
        assertFalse(activity.binding.contentPanel.ibTopUpBalance.isEnabled)
        activity.click(R.id.llPurchaseHistory)
        assertEquals("Login is required", ShadowToast.getTextOfLatestToast())
        activity.click(R.id.llLoginOrSignup)
        assertEquals("receive.sms.verification.ui.activity.authentication.AuthenticationActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
        activity.click(R.id.ivTelegram)
        assertEquals("https://t.me/example_channel", shadowOf(activity).nextStartedActivity.dataString)
        activity.click(R.id.llRateThisApp)
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("market://details?id="))
        activity.click(R.id.ivEmail)
        assertEquals("mailto:support@app.example", shadowOf(activity).nextStartedActivity.dataString)
        activity.click(R.id.llAllCountries)
        assertEquals(R.id.numbersFragment, activity.navController.currentDestination?.id)
        activity.click(R.id.llHome)
        assertEquals(R.id.welcomeFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun homeOnTheWelcomeScreenOpensAFreshOne() {
        val activity = start()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        val welcome = host.childFragmentManager.primaryNavigationFragment
        activity.click(R.id.llHome)
        activity.binding.navFooter.llHome.performClick()
        Screenshots.settle()
        assertEquals(R.id.welcomeFragment, activity.navController.currentDestination?.id)
        // Home on the welcome screen puts a new welcome fragment in place rather than keeping the
        // same instance.
        assertNotSame(welcome, host.childFragmentManager.primaryNavigationFragment)
    }

    @Test
    fun resumeWithATokenFetchesTheUserAndLogoutClearsIt() {
        val activity = startSignedIn()
        assertEquals(View.VISIBLE, activity.binding.contentPanel.llLogout.visibility)
        // The 10 coins and the 5.0 balance are the signed-in user's values on the server.
        assertEquals("10", activity.binding.contentPanel.tvRewardedCoins.text.toString())
        assertEquals("5.0", activity.binding.contentPanel.tvBalanceValue.text.toString())
        assertTrue(activity.binding.contentPanel.ibTopUpBalance.isEnabled)
        activity.click(R.id.llLogout)
        // button1 is the confirmation dialog's positive button. After it, the token is an empty
        // string rather than removed, and the drawer falls back to the guest layout.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        Screenshots.settle()
        assertNull(SessionState.currentUser)
        assertEquals("", prefs.getString("access_token", null))
        assertEquals(View.GONE, activity.binding.contentPanel.llLogout.visibility)
    }

    @Test
    fun redeemCodeForAGuestAddsTheCoinsAndShowsErrors() {
        val activity = start()
        activity.click(R.id.llRedeemCode)
        val dialog = activity.redeemDialog
        assertTrue(dialog.isShowing)
        activity.dialogRedeemCodeBinding.btnRedeemCode.performClick()
        // With the field empty no request is made, so the view model never creates redeemLiveData.
        assertNull(activity.mainViewModel.redeemLiveData)
        activity.dialogRedeemCodeBinding.etRedeemCode.setText("NOPE")
        activity.dialogRedeemCodeBinding.btnRedeemCode.performClick()
        until { activity.dialogRedeemCodeBinding.tvError.visibility == View.VISIBLE }
        assertEquals("Invalid redeem code.", activity.dialogRedeemCodeBinding.tvError.text.toString())
        // Coins are read before the valid code so the check is relative. For example, starting
        // from 3, WELCOME10 must leave 13 both in the repository and in the footer.
        val coins = activity.mainViewModel.repository.getCoins()
        activity.dialogRedeemCodeBinding.etRedeemCode.setText("WELCOME10")
        activity.dialogRedeemCodeBinding.btnRedeemCode.performClick()
        until { !dialog.isShowing }
        assertEquals(coins + 10, activity.mainViewModel.repository.getCoins())
        assertEquals("${coins + 10}", activity.binding.navFooter.tvRewardedCoins.text.toString())
    }

    @Test
    fun signedInRedeemRefreshesTheAccount() {
        val activity = startSignedIn()
        activity.click(R.id.llRedeemCode)
        // Registers GIFT5 as worth 5 coins on the server, so the account's 10 coins should read 15
        // once the refreshed account reaches the drawer.
        server.operator("redeem", "code" to "GIFT5", "coins" to "5")
        activity.dialogRedeemCodeBinding.etRedeemCode.setText("GIFT5")
        activity.dialogRedeemCodeBinding.btnRedeemCode.performClick()
        // the reply reaches its observer inside a main-thread coroutine, as one that came back at once does
        activity.lifecycleScope.launch { until { !activity.redeemDialog.isShowing } }
        until { activity.binding.contentPanel.tvRewardedCoins.text.toString() == "15" }
    }

    @Test
    fun noInternetDialogComesAndGoesAndCountriesAreFetched() {
        val activity = start()
        // setPackage makes the broadcast explicit to the app so the activity's receiver gets it,
        // and isConnected false brings up the no-internet dialog.
        activity.sendBroadcast(Intent("NETWORK_STATUS").putExtra("isConnected", false).setPackage(app.packageName))
        Screenshots.settle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Clearing the cached countries shows that reconnecting fetches them again, and the
        // server's state holds two.
        app.countries = null
        activity.sendBroadcast(Intent("NETWORK_STATUS").putExtra("isConnected", true).setPackage(app.packageName))
        Screenshots.settle()
        assertFalse(dialog.isShowing)
        until { app.countries?.size == 2 }
    }

    @Test
    fun newVersionEventShowsItsNameAfterASecondMainActivityOpened() {
        start()
        // The version event comes over this channel, so nothing is pushed until the subscription
        // is confirmed.
        until { main.get().pusher.getChannel("app.version")?.isSubscribed == true }
        // as after a login: the first activity saves its state and stops under a second one
        main.pause().saveInstanceState(Bundle()).stop()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Pushed while the second activity is in front, and the toast shows the pushed version
        // name.
        server.operator("version", "name" to "3.0")
        until { ShadowToast.getTextOfLatestToast() == "3.0" }
        // the next resume finds 3.0 newer than the installed 1.0 and opens the force-update screen
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Peeks on the application without consuming, only to know the force-update screen has
        // been started.
        until { shadowOf(app).peekNextStartedActivity()?.component?.className == ForceUpdateActivity::class.java.name }
        val update = Robolectric.buildActivity(ForceUpdateActivity::class.java).setup().get()
        update.findViewById<View>(R.id.ibUpdateNow).performClick()
        assertTrue(shadowOf(update).nextStartedActivity.dataString!!.startsWith("market://details?id="))
        // Puts the server back on 1.0 so tests that follow see no newer version.
        server.operator("version", "name" to "1.0")
        // the reset's event is shown in this test, so its toast is not posted into the next one
        until { ShadowToast.getTextOfLatestToast() == "1.0" }
    }

    @Test
    fun reviewScheduleAndRatingDialog() {
        prefs.edit().putBoolean("is_app_open_first_time", true).commit()
        myPrefs.edit().putBoolean("slider", true).commit()
        var activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(dialogShown(activity, "RatingDialog"))
        // The first run shows no dialog and clears the first-run flag for the next start.
        assertFalse(prefs.getBoolean("is_app_open_first_time", true))
        // 6L * 24 * 3600 * 1000 is 518,400,000 ms, six days, which is still too soon. Eight days,
        // 691,200,000 ms, brings the dialog, so the threshold lies between the two.
        prefs.edit().putLong("review_date", System.currentTimeMillis() - 6L * 24 * 3600 * 1000).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(dialogShown(activity, "RatingDialog"))
        prefs.edit().putLong("review_date", System.currentTimeMillis() - 8L * 24 * 3600 * 1000).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screenshots.settle()
        assertTrue(dialogShown(activity, "RatingDialog"))
        (activity.supportFragmentManager.findFragmentByTag("RatingDialog") as DialogFragment).dialog!!.findViewById<View>(R.id.ivRating).performClick()
        assertTrue(prefs.getBoolean("is_rated", false))
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("market://details?id="))
        // Once rated, even a review date of 0 brings no dialog.
        prefs.edit().putLong("review_date", 0L).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(dialogShown(activity, "RatingDialog"))
    }

    @Test
    fun termsDialogShowsTheAssetAndCloses() {
        val activity = start()
        activity.showTermsDialog()
        Screenshots.settle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("TermAndConditionDialog") as DialogFragment).dialog!!
        // The dialog's WebView loads the terms page bundled in the app's assets.
        assertEquals("file:///android_asset/term_and_condition.html",
            shadowOf(dialog.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        dialog.findViewById<View>(R.id.ivClose).performClick()
        Screenshots.settle()
        assertFalse(dialogShown(activity, "TermAndConditionDialog"))
    }

    @Test
    fun adsAfterConsentAndTheBannerReusedForAMinute() {
        val activity = start()
        assertTrue(activity.isAdsEnabled())
        val banner = RelativeLayout(activity)
        app.showBannerAdIfReady(activity, banner)
        assertEquals(1, banner.childCount)
        // The first call fills the container and leaves adTimer unset. A second call also gets one
        // ad view, and by then adTimer is set.
        assertNull(app.adTimer)
        val again = RelativeLayout(activity)
        app.showBannerAdIfReady(activity, again)
        assertEquals(1, again.childCount)
        assertNotNull(app.adTimer)
    }

    @Test
    fun appOpenAdShowsWhenTheAppComesBackToTheForeground() {
        myPrefs.edit().putBoolean("slider", true).commit()
        // as the system does on a device, the manifest's startup provider starts ProcessLifecycleOwner
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // the first foreground found no ad and asked for one, which the stand-in cannot fill: the test plants it
        var shownOn: Activity? = null
        // planted is the ad the next loadAd picks up, and the override records which activity it
        // is shown on before showing it.
        AppOpenAd.planted = object : AppOpenAd() { override fun show(activity: Activity) { shownOn = activity; super.show(activity) } }
        app.appOpenAdManager.loadAd(main.get())
        main.pause().stop()
        Screenshots.settle()
        // Going to the background must not show the ad.
        assertNull(shownOn)
        main.restart().resume()
        // Coming back to the foreground shows the ad on the resumed activity. Afterwards the
        // manager holds no ad, so the same ad is not shown twice.
        assertSame(main.get(), shownOn)
        assertNull(app.appOpenAdManager.appOpenAd)
    }
}
