/*
 * Drives the top-up screens of MainActivity against the server from ServerRule. signIn() logs the
 * demo user in through the repository, opens MainActivity and waits until SessionState.currentUser
 * is filled; each test then reaches the crypto, card or PayPal flow. Background work is awaited
 * with waitUntil, which lets the UI settle between checks. Card and PayPal outcomes come from
 * fields set on PaymentSheet and PayPalNativeCheckoutClient before paying, and payment statuses
 * come from operator(). close() runs the activity's remaining lifecycle so the payment poll stops.
 */
package receive.sms.verification.topup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.core.SessionState
import com.paypal.android.corepayments.PayPalSDKError
import com.paypal.android.paypalnativepayments.PayPalNativeCheckoutClient
import com.paypal.android.paypalnativepayments.PayPalNativeCheckoutResult
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import receive.sms.verification.R
import receive.sms.verification.Screenshots
import receive.sms.verification.ui.activity.main.MainActivity
import receive.sms.verification.ui.fragment.top_up_balance.SelectCurrencyFragment
import receive.sms.verification.ui.fragment.top_up_balance.TopUpBalanceFragment
import receive.sms.verification.ui.fragment.top_up_balance.WalletInfoBottomSheet
import testutil.ServerRule
import testutil.data

/** Crypto, card and PayPal top-ups and the purchase history, signed in as the demo user ($5). */
@RunWith(RobolectricTestRunner::class)
class TopUpTest {
    @get:Rule val server = ServerRule()
    /**
     * The isInitialized check in close() covers a test that failed before the activity was built.
     */
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    /** The payment poll runs on a timer of its own until the screen goes. */
    @org.junit.After
    fun close() { if (::main.isInitialized) main.pause().stop().destroy() }
    private val repository by lazy { server.repository(RuntimeEnvironment.getApplication()) }

    private fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        // The slider flag is preset so MainActivity opens directly, not on the first-run slider.
        // The cached user is cleared so waitUntil waits for the fresh one.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("slider", true).commit()
        SessionState.currentUser = null
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "test-device")
        // The token this login saves is the one MainActivity's calls then use.
        repository.login(hashMapOf("email" to "demo@example.com", "password" to "secret123")).data()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = main.get()
        // fetchUserData fills SessionState.currentUser without blocking; the wait ends once it is
        // set.
        activity.fetchUserData()
        waitUntil { SessionState.currentUser != null }
    }

    private fun waitUntil(seconds: Int = 10, done: () -> Boolean) {
        // The deadline is wall-clock time, 10 s from now by default. check throws "timed out" if
        // it passes while done() is still false.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round lets the UI run briefly and then sleeps, so replies from the server can
            // land between checks.
            Screenshots.settle(100)
            Thread.sleep(20)
        }
    }

    /** The balance the app shows (refreshed from the server) and the server's own. */
    private fun balance() = SessionState.currentUser!!.balance
    /**
     * Reads the server directly, so a credit counts even if the UI never refreshed; the tests use
     * it to prove nothing was added.
     */
    private fun serverBalance() = repository.getMyData(hashMapOf<String, String>()).data().balance
    private fun click(root: View, id: Int) { root.findViewById<View>(id).performClick(); Screenshots.settle() }
    private fun shown(text: String) = Screenshots.visibleTexts(activity.window.decorView).contains(text)
    /**
     * The main graph's host; its primaryNavigationFragment is the screen currently shown.
     */
    private fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
    /**
     * Null once the result dialog has been dismissed, which the crypto success test checks.
     */
    private fun dialog() = activity.supportFragmentManager.findFragmentByTag("PaymentSuccessDialog") as DialogFragment?

    /** Opens the drawer's top-up (the crypto screen) and picks a coin's row. */
    private fun crypto(row: Int): SelectCurrencyFragment {
        // The top-up button sits in the drawer's signed-in layout.
        click(activity.findViewById(R.id.includedNavLogged), R.id.ibTopUpBalance)
        waitUntil { navHost().childFragmentManager.primaryNavigationFragment is SelectCurrencyFragment }
        val screen = navHost().childFragmentManager.primaryNavigationFragment as SelectCurrencyFragment
        // row is a position in the currency list: row 1 leads to USDT TRC20 and row 2 to USDT
        // ERC20. findViewHolderForAdapterPosition gives null for a row that is not laid out, and
        // !! then fails.
        screen.requireView().findViewById<RecyclerView>(R.id.rvCurrencies).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        Screenshots.settle()
        return screen
    }

    /** Pays on the crypto screen; the wallet sheet, once the server made the payment. */
    private fun payCrypto(screen: SelectCurrencyFragment): WalletInfoBottomSheet {
        click(screen.requireView(), R.id.btnPay)
        // The sheet is added only after the server answers the payment request, so the test polls
        // for it.
        waitUntil { screen.parentFragmentManager.fragments.any { it is WalletInfoBottomSheet } }
        return screen.parentFragmentManager.fragments.filterIsInstance<WalletInfoBottomSheet>().single()
    }

    @Test
    fun cryptoTopUpCreditsOnFinishedAndReturnsToWelcome() {
        signIn()
        val screen = crypto(1)
        click(screen.requireView(), R.id.item10)
        val sheet = payCrypto(screen)
        val texts = Screenshots.visibleTexts(sheet.dialog!!.window!!.decorView)
        // The sheet shows coin, network, amount and address; the full text list becomes the
        // failure message.
        assertTrue(texts.toString(), texts.containsAll(listOf("USDT", "TRC20", "10.00000000", "bc1qreplacement5000001")))

        // Each test's server gives its first payment the id 5000001, the same number that ends the
        // address.
        server.operator("payment", "payment_id" to "5000001", "status" to "finished")
        // Success needs both the dialog and the refreshed balance: the starting $5 plus the $10
        // paid gives 15.0.
        waitUntil { dialog() != null && balance() == 15.0 }
        assertEquals(activity.getString(R.string.payment_success_title), dialog()!!.dialog!!.findViewById<TextView>(R.id.tvAlertTitle).text)
        dialog()!!.dialog!!.findViewById<View>(R.id.ivClose).performClick()
        Screenshots.settle()
        assertNull(dialog())
        // Closing the dialog takes the app back to the welcome screen.
        assertEquals(R.id.welcomeFragment, navHost().navController.currentDestination?.id)
    }

    @Test
    fun walletSheetOpenedLaterCountsDownTheTimeLeft() {
        signIn()
        // The payment is made through the repository, not the screen, so its dates can be shifted
        // before the sheet sees them.
        val made = repository.createPayment("10", "usd", "btc", "Coins Purchase").data()
        val r = made.data!!.response!!
        // Made 10 minutes ago: 10 of its 20 minutes are left.
        val old = made.copy(data = made.data!!.copy(response = r.copy(
            createdAt = java.util.Date(r.createdAt!!.time - 600_000),
            expirationEstimateDate = java.util.Date(r.expirationEstimateDate!!.time - 600_000))))
        // The sheet reads the payment from the "payment_data" argument.
        val sheet = WalletInfoBottomSheet().apply { arguments = android.os.Bundle().apply { putSerializable("payment_data", old) } }
        sheet.show(activity.supportFragmentManager, null)
        Screenshots.settle()
        val left = sheet.binding!!.timerText.text.toString()
        // Either 00:09:xx or exactly 00:10:00 is accepted, since the clock may move a little
        // between creating the payment and the sheet's first tick.
        assertTrue(left, left.startsWith("00:09:") || left == "00:10:00")
    }

    @Test
    fun cryptoPartialPaymentWarnsAndAddsNothing() {
        signIn()
        val screen = crypto(0)
        click(screen.requireView(), R.id.item50)
        payCrypto(screen)
        // partially_paid brings up the partial dialog, and the server keeps the starting $5.
        server.operator("payment", "payment_id" to "5000001", "status" to "partially_paid")
        waitUntil { dialog() != null }
        assertEquals(activity.getString(R.string.payment_partial_title), dialog()!!.dialog!!.findViewById<TextView>(R.id.tvAlertTitle).text)
        assertEquals(5.0, serverBalance(), 0.0)
    }

    @Test
    fun cryptoBelowTheCoinsMinimumIsRefused() {
        signIn()
        val screen = crypto(2) // USDT ERC20: minimum $50
        // 40 is below the 50 minimum, so pressing pay only shows a toast and no wallet sheet is
        // added.
        screen.requireView().findViewById<TextView>(R.id.etOtherAmount).text = "40"
        click(screen.requireView(), R.id.btnPay)
        assertEquals("Minimum \$50", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.parentFragmentManager.fragments.none { it is WalletInfoBottomSheet })
    }

    /** Hosts the top-up screen directly (it has no route) over the signed-in main screen. */
    private fun topUp(): TopUpBalanceFragment {
        signIn()
        val screen = TopUpBalanceFragment()
        // commitNow adds the screen over android.R.id.content at once, so its view exists when
        // this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        Screenshots.settle()
        return screen
    }

    /** Chooses a payment method, types an amount (if any) and pays; waits for the server's reply. */
    private fun pay(screen: TopUpBalanceFragment, method: Int, amount: String?) {
        click(screen.requireView(), method)
        // A null amount keeps whatever the field holds; the first refusal in the card test relies
        // on it being empty.
        if (amount != null) screen.binding.etOtherAmount.setText(amount)
        // Cleared so that a toast left from an earlier payment cannot satisfy this one's checks.
        ShadowToast.reset()
        click(screen.requireView(), R.id.btnPay)
        // Waits until the progress bar is hidden, the sign that the screen has finished with the
        // press.
        waitUntil { !screen.binding.payProgress.isShown }
        Screenshots.settle()
    }

    @Test
    fun cardTopUpChargesTheStripeFeeAndCreditsOnCompleted() {
        val screen = topUp()
        // Set before paying, so the card sheet answers Completed.
        PaymentSheet.nextResult = PaymentSheetResult.Completed
        pay(screen, R.id.cardVisa, "10")
        waitUntil { balance() == 15.0 }
        assertEquals("Balance added", ShadowToast.getTextOfLatestToast())
        // Takes recorded requests until it finds the Stripe one. takeRequest with 0 s returns null
        // when none is left, which ends the sequence and makes first() throw.
        val stripe = generateSequence { server.server.server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path!!.endsWith("payments/stripe") }
        // A typed 10 is sent as 10.59, with the fee included.
        assertEquals("amount=10.59", stripe.body.readUtf8())
    }

    @Test
    fun cardRefusalsCancelAndFailureAddNothing() {
        val screen = topUp()
        // An empty amount, and then 9, are refused on screen before any payment is made.
        pay(screen, R.id.cardVisa, null)
        assertTrue(shown("Please select amount"))
        pay(screen, R.id.cardVisa, "9")
        assertTrue(shown("You can't recharge less than \$10"))
        // With no nextResult set in this test, the card sheet reports cancellation.
        pay(screen, R.id.cardVisa, "10")
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast())
        PaymentSheet.nextResult = PaymentSheetResult.Failed(Exception("Card declined"))
        pay(screen, R.id.cardVisa, "10")
        assertEquals("Card declined", ShadowToast.getTextOfLatestToast())
        // None of the four attempts credited the server balance.
        assertEquals(5.0, serverBalance(), 0.0)
    }

    @Test
    fun paypalCreditsOnlyOnSuccess() {
        val screen = topUp()
        // The first PayPal attempt has no result or error set and credits nothing; an error
        // follows, then a result.
        pay(screen, R.id.cardPaypal, "50")
        PayPalNativeCheckoutClient.nextError = PayPalSDKError(1, "failed")
        pay(screen, R.id.cardPaypal, "50")
        assertEquals(5.0, serverBalance(), 0.0)
        PayPalNativeCheckoutClient.nextResult = PayPalNativeCheckoutResult("order", "payer")
        pay(screen, R.id.cardPaypal, "50")
        // Success credits the 50 typed: 5 + 50 = 55.
        waitUntil { balance() == 55.0 }
    }

    @Test
    fun cryptoIsEmbeddedAndBackLeavesTheAmountForm() {
        val screen = topUp()
        val view = screen.requireView()
        // The crypto picker is shown first, embedded in the top-up screen's child fragment
        // manager.
        assertTrue(view.findViewById<View>(R.id.flSelectCurrency).isShown)
        assertTrue(screen.childFragmentManager.findFragmentById(R.id.flSelectCurrency) is SelectCurrencyFragment)
        // Choosing the card hides the picker and shows the amount form. Back then returns to the
        // method list (paymentLayout) instead of leaving the screen.
        click(view, R.id.cardVisa)
        assertTrue(view.findViewById<View>(R.id.clTopUp).isShown)
        assertFalse(view.findViewById<View>(R.id.flSelectCurrency).isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(view.findViewById<View>(R.id.clTopUp).isShown)
        assertTrue(view.findViewById<View>(R.id.paymentLayout).isShown)
    }

    @Test
    fun purchaseHistoryListsBoughtNumbersNewestFirst() {
        signIn()
        // Two orders of the same kind, placed a little over a second apart so their times differ
        // and the newest-first order is decided.
        repository.getNumber("usa", "whatsapp", "virtual1").data()
        Thread.sleep(1100)
        val newest = repository.getNumber("usa", "whatsapp", "virtual1").data().data!!.number
        click(activity.findViewById(R.id.includedNavLogged), R.id.llPurchaseHistory)
        waitUntil { activity.findViewById<RecyclerView>(R.id.rvPurchaseHistory)?.adapter?.itemCount == 2 }
        Screenshots.settle()
        val row = activity.findViewById<RecyclerView>(R.id.rvPurchaseHistory).getChildAt(0)
        // The first row's first two texts are the bullet-joined country, service and operator
        // line, then the newest number.
        assertEquals(listOf("\u2022 usa \u2022 whatsapp \u2022 virtual1", newest), Screenshots.visibleTexts(row).take(2))
    }
}
