/*
 * Exercises NumbersFragment, the home screen, as MainActivity hosts it, against a class-wide test
 * server seeded from a fixed state file. Each test starts as a guest. home() launches the
 * activity, optionally signs in, navigates to the numbers screen and waits until its list, its
 * notifications and the app's countries have loaded. Helpers then lay lists out by hand, click
 * rows and poll with until. The tests cover free and premium numbers, guest coin spending against
 * server-side unlocks, the daily gift, the private-number pickers and the order sheet a purchase
 * opens.
 */
package receive.sms.verification.ui.fragment.numbers

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import app.core.LazySmsDatabase
import app.core.SessionState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import receive.sms.verification.InterstitialCallback
import receive.sms.verification.MyApplication
import receive.sms.verification.R
import receive.sms.verification.Screenshots
import receive.sms.verification.data.model.Number
import receive.sms.verification.ui.activity.main.MainActivity
import receive.sms.verification.ui.fragment.countries.GetMessageBottomSheet
import testutil.ServerRule
import testutil.data

/** The home screen as MainActivity hosts it, against the replacement server (src/test/resources/numbers-state.json). */
@RunWith(RobolectricTestRunner::class)
class NumbersScreenTest {
    companion object {
        /**
         * This init runs before the server property below is initialised, so the rule's server
         * starts with this state file. defaultState clears the property after the class, so later
         * classes get the default state.
         */
        init { System.setProperty("server.state", "src/test/resources/numbers-state.json") }
        @JvmField @ClassRule val server = ServerRule()
        @JvmStatic @org.junit.AfterClass fun defaultState() { System.clearProperty("server.state") }
    }

    /**
     * A getter, because Robolectric creates a fresh application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var f: NumbersFragment

    @Before
    fun guest() {
        // Runs before every test: no signed-in user, a fixed ANDROID_ID and the "slider" flag set,
        // all ahead of home() building the activity.
        SessionState.currentUser = null
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("slider", true).commit()
    }

    /** Starts the app, signs in when [email] is given, and goes to the home screen. */
    private fun home(email: String? = null) {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = main.get()
        // As on a device, the connectivity state reaches both of MainActivity's receivers once they are
        // registered (Robolectric hands a sticky one over during registration); on it the countries load.
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        if (email != null) {
            // The login goes through a separate repository on the app's own stack. fetchUserData
            // then makes the activity load the user, and the wait ends once SessionState holds it.
            server.repository(app).login(hashMapOf("email" to email, "password" to "secret123")).data()
            activity.fetchUserData()
            until { SessionState.currentUser != null }
        }
        Screenshots.settle()
        activity.navigateToNumbers()
        Screenshots.settle()
        f = host().childFragmentManager.primaryNavigationFragment as NumbersFragment
        // Home counts as ready once both number rows, the notifications and the app's countries
        // are in. until gives up after 8 s without failing, leaving any shortfall to the
        // assertions.
        until { count(f.binding.rvNumbers) == 2 && f.notifications.isNotEmpty() && app.countries != null }
        // Without a layout pass the list binds no rows, and row() could find no view holders.
        layout(f.binding.rvNumbers)
    }

    /** The order sheet polls on a timer of its own until its view goes. */
    @org.junit.After
    fun close() { if (::main.isInitialized) main.pause().stop().destroy() }

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment

    private fun layout(view: View) {
        // Measures the view at exactly 1080 px wide and up to 4000 px tall, then lays it out at
        // the measured height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    private fun click(view: View) { view.performClick(); Screenshots.settle() }

    /** Lets the main looper run while the server answers on the network threads, until [done]. */
    private fun until(done: () -> Boolean) {
        // Polls about every 50 ms, with a settle between tries, for at most 8 s. It returns
        // quietly on timeout.
        val end = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(50); Screenshots.settle(50) }
    }

    private fun count(list: RecyclerView) = list.adapter?.itemCount ?: 0

    /**
     * Lays the list out again first, since a data change may have left rows unbound; the !! fails
     * the test if row [i] is still not bound.
     */
    private fun row(list: RecyclerView, i: Int): View { layout(list); return list.findViewHolderForAdapterPosition(i)!!.itemView }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * The Number passed as the "number" argument while the messages destination is current, and
     * null on any other destination; this is how the tests see which number was opened.
     */
    private fun openedNumber(): Number? =
        host().navController.takeIf { it.currentDestination?.id == R.id.messagesFragment }?.currentBackStackEntry?.arguments?.getSerializable("number") as Number?

    private fun coinsDialogShown() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun freeNumbersOpenAfterTheInterstitial() {
        home()
        val list = f.binding.rvNumbers
        // Row 0 is the free US number, with its new tag, message count and online state; row 1 is
        // a premium number priced at 5 coins.
        assertEquals(2, list.adapter!!.itemCount)
        val free = row(list, 0)
        assertEquals("+1 202-555-0101", text(free, R.id.tvNumber))
        assertEquals(View.VISIBLE, free.findViewById<View>(R.id.tvNewTag).visibility)
        assertEquals("1", text(free, R.id.tvMSGcount))
        assertEquals("Online", text(free, R.id.tvOnline))
        assertEquals("For 5 coins", text(row(list, 1), R.id.tvBottomWord))

        var adShown = false
        // An InterstitialAd whose callback records that the ad was shown. Its dismissal is handed
        // to the app's InterstitialCallback, which must then open the chosen number.
        app.interstitialAd = InterstitialAd().apply {
            setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() { adShown = true }
                override fun onAdDismissedFullScreenContent() = InterstitialCallback(app, activity).onAdDismissedFullScreenContent()
            })
        }
        click(free)
        until { openedNumber() != null }
        assertTrue(adShown)
        assertEquals("12025550101", openedNumber()!!.number)
    }

    @Test
    fun freeNumberOpensWhenTheInterstitialFailsToShow() {
        home()
        // show() goes straight to the failure callback, so the number must open even though no ad
        // appears.
        app.interstitialAd = object : InterstitialAd() {
            override fun show(activity: android.app.Activity) = InterstitialCallback(app, activity).onAdFailedToShowFullScreenContent(AdError("Ad failed to show."))
        }
        click(row(f.binding.rvNumbers, 0))
        until { openedNumber() != null }
        assertEquals("12025550101", openedNumber()?.number)
    }

    @Test
    fun guestUnlockSpendsLocalCoins() {
        home()
        // The guest holds 20 local coins before the unlock button on row 1 is clicked.
        f.viewModel.setRewardCoins(20)
        click(row(f.binding.rvNumbers, 1).findViewById(R.id.llBtn))
        until { openedNumber() != null }
        // 20 - 5 = 15, and the unlocked number's id, 102, is kept in the local database.
        assertEquals(15, f.viewModel.repository.getCoins())
        assertTrue(LazySmsDatabase(activity).getNumberIds().contains(102))
        assertEquals("447700900102", openedNumber()!!.number)
    }

    @Test
    fun signedInUnlockGoesToTheServer() {
        home("demo@example.com")
        val coins = SessionState.currentUser!!.coins
        row(f.binding.rvNumbers, 1).findViewById<View>(R.id.llBtn).performClick()
        // the reply reaches its observer inside a main-thread coroutine, as one that came back at once does
        activity.lifecycleScope.launch { until { ShadowToast.getTextOfLatestToast() == "Number unlocked" } }
        // Waits both for the 5-coin deduction on the user and for the unlock button on row 1 to
        // hide.
        until { SessionState.currentUser!!.coins == coins - 5 && row(f.binding.rvNumbers, 1).findViewById<View>(R.id.llBtn).visibility == View.GONE }
        assertEquals("Number unlocked", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, row(f.binding.rvNumbers, 1).findViewById<View>(R.id.llBtn).visibility)
        assertEquals(coins - 5, SessionState.currentUser!!.coins)
    }

    @Test
    fun guestWithTooFewCoinsGetsTheCoinsDialog() {
        home()
        f.viewModel.setRewardCoins(3)
        // 3 coins are below the price of 5, so the coins dialog opens and nothing is spent.
        click(row(f.binding.rvNumbers, 1).findViewById(R.id.llBtn))
        assertTrue(coinsDialogShown())
        assertEquals(3, f.viewModel.repository.getCoins())
    }

    @Test
    fun signedInGiftIsClaimedOncePerDay() {
        home("demo@example.com")
        // The signed-in claim goes through the server. The success text appears first and is
        // hidden again within the 4 s settle, and the user ends up marked as having claimed.
        click(f.binding.ivClaim)
        until { f.binding.tvMessage.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.success), f.binding.tvMessage.text.toString())
        Screenshots.settle(4000)
        assertEquals(View.GONE, f.binding.tvMessage.visibility)
        until { SessionState.currentUser!!.isClaimed }
        assertTrue(SessionState.currentUser!!.isClaimed)

        Thread.sleep(2100) // clicks are throttled for 2 s
        click(f.binding.ivClaim)
        // A second claim on the same day only shows the claimed text.
        assertEquals(activity.getString(R.string.claimed), f.binding.tvMessage.text.toString())
    }

    @Test
    fun guestGiftAddsLocalCoins() {
        home()
        f.viewModel.setRewardCoins(10)
        click(f.binding.ivClaim)
        // The gift adds 30 to 60 coins to the 10 set above, hence the 40..70 range.
        assertTrue(f.viewModel.repository.getCoins() in 40..70)
        assertEquals(activity.getString(R.string.success), f.binding.tvMessage.text.toString())
    }

    @Test
    fun bellShowsTheNotifications() {
        home()
        // The bell's badge counts the two seeded notifications.
        assertEquals("2", f.binding.tvNotificationCount.text.toString())
        click(f.binding.btnNotification)
        assertEquals(View.VISIBLE, f.binding.cvNotification.visibility)
        layout(f.binding.rvNotification)
        assertEquals(2, f.binding.rvNotification.adapter!!.itemCount)
        click(f.binding.ivClose)
        assertEquals(View.GONE, f.binding.cvNotification.visibility)
    }

    @Test
    fun tabsSwitchAndGuestsSeeLogin() {
        app.isInterstitialLoading = true
        home()
        // The private tab shows first; for a guest it holds only the login and sign-up prompt, and
        // the scroll content stays hidden.
        assertEquals(View.VISIBLE, f.binding.llPrivate.visibility)
        assertEquals(View.VISIBLE, f.binding.llPrivateLoginSignUp.visibility)
        assertEquals(View.GONE, f.binding.nsPrivate.visibility)
        click(f.binding.btnFree)
        assertEquals(View.VISIBLE, f.binding.llFree.visibility)
        assertEquals(View.GONE, f.binding.llPrivate.visibility)
        click(f.binding.btnPrivate)
        assertEquals(View.VISIBLE, f.binding.llPrivate.visibility)
    }

    /** Private tab of a signed-in user, with Germany, WhatsApp and [operator] picked. */
    private fun pick(email: String, operator: Int = 0) {
        home(email)
        click(f.binding.btnPrivate)
        until { count(f.binding.rvCountrySelection) > 0 }
        // Row 1 of the country list is Germany in this state; service row 0 is WhatsApp.
        click(row(f.binding.rvCountrySelection, 1))
        until { count(f.binding.rvServiceSelection) > 0 }
        click(row(f.binding.rvServiceSelection, 0))
        until { count(f.binding.rvOperatorSelection) > 0 }
        click(row(f.binding.rvOperatorSelection, operator))
    }

    @Test
    fun pickersCountryServiceOperator() {
        home("demo@example.com")
        click(f.binding.btnPrivate)
        val countries = f.binding.rvCountrySelection
        until { count(countries) > 0 }
        // Four countries show until "show more" reveals all six, and typing "ger" narrows the list
        // to one.
        assertEquals(4, countries.adapter!!.itemCount)
        click(f.binding.tvCountryShowMore)
        assertEquals(6, countries.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.show_less), f.binding.tvCountryShowMore.text.toString())
        f.binding.etCountrySearch.setText("ger"); Screenshots.settle()
        assertEquals(1, countries.adapter!!.itemCount)
        click(row(countries, 0))
        assertEquals("GERMANY", (f.binding.itemCountry.tvCountryName as TextView).text.toString())

        val services = f.binding.rvServiceSelection
        until { count(services) > 0 }
        // Four services show, five after "show more".
        assertEquals(4, services.adapter!!.itemCount)
        click(f.binding.tvServiceShowMore)
        assertEquals(5, services.adapter!!.itemCount)
        click(row(services, 0))
        assertEquals("WhatsApp", f.binding.itemService.tvService.text.toString())
        // Choosing the service loads its two operators.
        until { count(f.binding.rvOperatorSelection) == 2 }

        // Operator 0 shows its rate with two decimals. Operator 1 has no rate, so its card reads
        // "n/a", with count 3 and price $0.60.
        assertEquals("93.50%", text(row(f.binding.rvOperatorSelection, 0), R.id.tvRate))
        click(row(f.binding.rvOperatorSelection, 1))
        assertEquals("n/a", f.binding.itemOperator.tvRate.text.toString())
        assertEquals("3", f.binding.itemOperator.tvCount.text.toString())
        assertEquals("$0.60", f.binding.itemOperator.tvCost.text.toString())
        assertTrue(f.binding.btnGetNumber.isEnabled)

        // Deleting the country also drops the service and the operator, shows the country picker
        // again and disables Get Number.
        click(f.binding.itemCountry.ibDelete)
        assertEquals(null, f.selectedService)
        assertEquals(null, f.selectedOperator)
        assertEquals(View.VISIBLE, f.binding.llCountry.visibility)
        assertTrue(!f.binding.btnGetNumber.isEnabled)
    }

    @Test
    fun getNumberWithNoBalanceOpensTheCoinsDialog() {
        // An account with no balance cannot buy, so the coins dialog opens instead of an order
        // sheet.
        pick("empty@example.com")
        click(f.binding.btnGetNumber)
        assertTrue(coinsDialogShown())
    }

    /** Buys a number and returns its open order sheet. */
    private fun buy(): GetMessageBottomSheet {
        pick("demo@example.com")
        return order()
    }

    /**
     * Clicks Get Number and waits until the sheet shows a status, that is, until the order's data
     * is bound.
     */
    private fun order(): GetMessageBottomSheet {
        click(f.binding.btnGetNumber)
        until { sheet()?.binding?.tvStatus?.text?.isNotEmpty() == true }
        return sheet()!!
    }

    /**
     * The last open GetMessageBottomSheet. A sheet whose binding is null has lost its view and is
     * skipped, so null here means no sheet is showing.
     */
    private fun sheet() = f.parentFragmentManager.fragments.filterIsInstance<GetMessageBottomSheet>().lastOrNull { it.binding != null }

    @Test
    fun getNumberOpensTheOrderSheetWhichShowsTheCodeWhenItArrives() {
        val sheet = buy()
        val b = sheet.binding!!
        // The view model's balance equals what the order data says remains after the purchase.
        assertEquals(sheet.numberData!!.userRemainingBalance.toDouble(), f.viewModel.balances.value!!, 0.001)
        assertEquals("Germany", b.tvCountry.text.toString())
        assertEquals("Whatsapp", b.tvService.text.toString())
        assertEquals("Virtual1", b.tvOperator.text.toString())
        assertTrue(b.tvRemainingTime.text.contains("minutes"))
        val order = sheet.numberData!!

        // Delivers an SMS to this order. The sheet's own polling picks it up, and the cancel
        // button then reads as the complete button.
        server.operator("sms", "order_id" to order.orderId.toString(), "code" to "4321", "text" to "Your code is 4321")
        until { b.tvSmsCode.text == "4321" }
        assertEquals("4321", b.tvSmsCode.text.toString())
        assertEquals("Your code is 4321", b.tvCodeText.text.toString())
        assertEquals(activity.getString(R.string.btn_complete), b.btnCancel.text.toString())

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // the dialling code is found on a device in another language too
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        // finally restores the default locale, so the tests after this one keep theirs; the copied
        // number gains Germany's "+49".
        try { click(b.ivCopyNumberTwo) } finally { Locale.setDefault(locale) }
        assertEquals("+49" + order.number, clipboard.primaryClip!!.getItemAt(0).text.toString())
        click(b.ivCopyCode)
        assertEquals("4321", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // With a code received, this button completes the order, closes the sheet and shows "Order
        // finished."
        click(b.btnCancel)
        until { sheet() == null }
        assertEquals("Order finished.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun orderSheetOpenedLaterCountsDownTheTimeLeft() {
        val now = System.currentTimeMillis()
        // A copy of the bought order, created five minutes ago and expiring in fifteen. Opened
        // now, the sheet has just under 15 minutes left, so its text starts with "14 minutes".
        val older = buy().numberData!!.copy(createdAt = Date(now - 5 * 60_000), expires = Date(now + 15 * 60_000))
        GetMessageBottomSheet().apply { arguments = bundleOf("number_data" to older) }.show(f.parentFragmentManager, null)
        // An identity check, so the sheet found is the new one and not the one left open by buy().
        until { sheet()?.numberData === older }
        assertTrue(sheet()!!.binding!!.tvRemainingTime.text.startsWith("14 minutes"))
    }

    @Test
    fun orderSheetCancelRefundsAndBanCloses() {
        var sheet = buy()
        // The balance right after buying; cancelling credits 0.5 back to the user.
        val paid = f.viewModel.balances.value!!
        click(sheet.binding!!.btnCancel)
        until { sheet() == null }
        assertEquals(paid + 0.5, SessionState.currentUser!!.balance, 0.001)

        // Waits out the 2 s click throttle before buying again.
        Thread.sleep(2100)
        sheet = order()
        // Banning the number also closes the sheet, with a toast of its own.
        click(sheet.binding!!.btnBan)
        until { sheet() == null }
        assertEquals("Number banned.", ShadowToast.getTextOfLatestToast())
    }
}
