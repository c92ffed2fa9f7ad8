/*
 * Runs the repository end to end against the server that ServerRule starts, with one test for each
 * area: free numbers and messages, accounts, logging, coins, private numbers and payments. The
 * testutil extensions data(), last() and results() read what each call's flow produced. The
 * server's state is moved by operator(), which injects an SMS, a redeem code or a payment status,
 * and emailedCode() reads back the code the server emailed. Inside each test the order matters:
 * calls that need a token come after login(), and amounts build on the demo user's starting 10
 * coins and $5.
 */
package receive.sms.verification.data

import org.robolectric.RuntimeEnvironment
import app.core.ApiResult
import java.util.HashMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import receive.sms.verification.MyApplication
import testutil.ServerRule
import testutil.data
import testutil.last
import testutil.results

/** The repository's calls against the replacement server, grouped by job. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class AppRepositoryTest {
    @get:Rule val server = ServerRule()
    /**
     * Lazy, so it is built on first use inside a test, when the rule is already in effect.
     */
    private val repo by lazy { server.repository(RuntimeEnvironment.getApplication()) }

    /**
     * The defaults are the demo account. The coins field sends no guest coins, so logging in
     * leaves the coin count alone; the register test sends 7 and reads back 7.
     */
    private fun login(email: String = "demo@example.com", password: String = "secret123") =
        repo.login(hashMapOf("email" to email, "password" to password, "coins" to "0")).data()

    @Test
    fun freeNumbersCountriesMessagesAndUnlock() {
        // The flow emits Loading2 before any data, so it is the first entry results() sees.
        assertTrue(repo.getCountries().results().first() is ApiResult.Loading2)
        assertEquals("United States", repo.getCountries().data()[0].name)
        assertEquals(listOf("12025550101", "447700900102"), repo.getNumbers().data().map { it.number })
        // single() also checks that exactly one premium number exists.
        val premium = repo.getFilteredNumbers("premium").data().single()
        // The SMS is injected before the read, so the message list holds it at index 0.
        server.operator("sms", "number" to "447700900102", "text" to "Your code is 4321", "originator" to "Telegram")
        assertEquals("Telegram", repo.getMessages("447700900102").data()[0].originator)
        login()
        // Unlocking needs the token that login() saved. It takes the number's price from the 10
        // coins; for example, a price of 3 would leave 7.
        assertEquals("Number unlocked.", repo.unlockNumber(premium.originalId).data())
        assertEquals(10 - premium.coins, repo.getMyData(HashMap<String, String>()).data().coins)
        assertTrue(repo.getFilteredNumbers("premium").data().single().isUnlocked)
        assertEquals("1.0", repo.getCurrentVersion().data().name)
        assertEquals(1, repo.getNotifications().data().size)
    }

    @Test
    fun accountRegisterLoginAndPassword() {
        // The same map is reused: the code and coins are added after validateRegister has
        // triggered the email.
        val form = hashMapOf("full_name" to "Ann", "email" to "ann@example.com", "password" to "pw1")
        repo.validateRegister(form).data()
        form["verification_code"] = server.emailedCode("ann@example.com")
        form["coins"] = "7"
        assertEquals("Your account has been created.", repo.register(form).data())
        assertEquals(7, repo.getMyData(HashMap<String, String>()).data().coins)
        // Clearing the token makes the next authenticated call fail with the server's own message.
        repo.preferences.saveToken("")
        assertEquals("Unauthenticated.", (repo.getMyData(HashMap<String, String>()).last() as ApiResult.Error2).error.message)
        // The reset takes three calls in order: request the email, verify the code, then send the
        // same map with a password added.
        repo.forgotPassword(hashMapOf("email" to "ann@example.com")).data()
        val reset = hashMapOf("email" to "ann@example.com", "code" to server.emailedCode("ann@example.com"))
        repo.verifyCode(reset).data()
        reset["password"] = "pw2"
        repo.createPassword(reset).data()
        login("ann@example.com", "pw2")
        assertEquals("Ann", repo.getMyData(HashMap<String, String>()).data().fullName)
        // A provider login sets the account's loginType to the provider's name.
        repo.loginProvider(hashMapOf("provider_key" to "g-1", "provider_type" to "google")).data()
        assertEquals("google", repo.getMyData(HashMap<String, String>()).data().loginType)
    }

    /** A build that is not debuggable (as under test) logs no request or response bodies. */
    @Test
    fun passwordsAndTokensStayOutOfTheLog() {
        // Collects every record published to the java.util.logging logger named after OkHttpClient
        // while login runs.
        val logged = StringBuilder()
        val log = java.util.logging.Logger.getLogger(okhttp3.OkHttpClient::class.java.name)
        val handler = object : java.util.logging.Handler() {
            override fun publish(record: java.util.logging.LogRecord) { logged.append(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        log.addHandler(handler)
        // The handler is removed in finally, so a failed login does not leave it attached for
        // later tests.
        try { login() } finally { log.removeHandler(handler) }
        // The collected log is used as the failure message, so a failure shows what was written.
        assertFalse(logged.toString(), logged.contains("secret123") || logged.contains("access_token"))
    }

    @Test
    fun coinsGiftAndRedeemCodes() {
        // The code is created on the server first. redeemNew needs no login and ties the
        // redemption to a device id.
        server.operator("redeem", "code" to "GIFT3", "coins" to "3")
        assertEquals("You got 3 coins.", repo.redeemNew("GIFT3", "device-1").data())
        assertEquals(3, app.core.SessionState.cachedId)
        // Redeeming the same code again from the same device is refused with the server's message.
        assertEquals("This code has already been used.", (repo.redeemNew("GIFT3", "device-1").last() as ApiResult.Error2).error.message)
        login()
        repo.claimGift().data()
        // The gift can be claimed only once; a second claim ends in Error2.
        assertTrue(repo.claimGift().last() is ApiResult.Error2)
        // The signed-in account redeems the lowercase "gift3" for 3 coins. The total 10 + 5 + 3 =
        // 18 shows that the earlier guest redeem did not credit this account.
        repo.redeem("gift3").data()
        assertEquals(10 + 5 + 3, repo.getMyData(HashMap<String, String>()).data().coins)
    }

    @Test
    fun privateNumbersOrderSmsCancelAndHistory() {
        login()
        // Each single() pins the server to one country, one service for it and one operator, so
        // the three ids chain into getNumber.
        val country = repo.getPrivateCountries().data().single()
        val service = repo.getServices(country.name).data().single()
        val operator = repo.getOperators(country.countryId, service.serviceId).data().single()
        val order = repo.getNumber(country.countryId, service.serviceId, operator.operatorId).data().data!!
        // Ordering leaves 4.50 of the demo user's $5, so one number costs 0.50.
        assertEquals("4.50", order.userRemainingBalance)
        // Before any SMS arrives, the message payload is null.
        assertEquals(null, repo.getPrivateMessages(order.orderId.toString()).data().data)
        server.operator("sms", "order_id" to order.orderId.toString(), "code" to "9911", "text" to "Code 9911")
        assertEquals("9911", repo.getPrivateMessages(order.orderId.toString()).data().data!!.message.code)
        // The first order is completed. The second costs 0.50 (4.50 to 4.00), and cancelling it
        // refunds that, so 4.50 comes back.
        repo.completeOrder(order.orderId.toString()).data()
        val second = repo.getNumber(country.countryId, service.serviceId, operator.operatorId).data().data!!
        assertEquals("4.50", repo.cancelNumber(second.orderId.toString()).data().data.balance)
        val third = repo.getNumber(country.countryId, service.serviceId, operator.operatorId).data().data!!
        repo.banNumber(third.orderId).data()
        // The history lists all three orders in creation order, each with its final status.
        assertEquals(listOf("FINISHED", "CANCELED", "BANNED"), repo.getPrivateNumbers().data().data.map { it.status })
    }

    @Test
    fun paymentsCryptoStripePaypalAndBalance() {
        login()
        // A crypto payment starts as waiting and stays so until operator() changes its status.
        val payment = repo.createPayment("10", "usd", "btc", "Coins Purchase").data().data!!.response!!
        assertEquals("waiting", payment.paymentStatus)
        server.operator("payment", "payment_id" to payment.paymentId!!, "status" to "finished")
        assertEquals("finished", repo.paymentStatus(payment.paymentId!!).data().data!!.response!!.paymentStatus)
        // The Stripe and PayPal calls only create an intent or an order; addBalance is what
        // credits, so $5 + 10 = 15.
        assertTrue(repo.stripe("10.00").data().paymentIntent.startsWith("pi_"))
        assertTrue(repo.startPaypalPayment(10).data().orderId.isNotEmpty())
        repo.addBalance("10", "stripe").data()
        assertEquals(15.0, repo.getMyData(HashMap<String, String>()).data().balance, 0.001)
    }
}
