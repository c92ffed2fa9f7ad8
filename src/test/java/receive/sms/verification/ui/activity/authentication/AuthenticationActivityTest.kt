/*
 * Walks the login, register, password-reset and social sign-in flows of AuthenticationActivity,
 * opened from MainActivity's welcome link. @Before replaces RxJava's computation scheduler with a
 * TestScheduler, so click throttles and countdowns move only when the test advances virtual time.
 * @After resets it together with the Google and Facebook fields. click() taps, advances 3 s past
 * the throttle, then polls the main looper until a condition holds, and navigation is checked
 * through the auth graph's current destination. Social sign-ins are answered by building the
 * activity the fragment started and returning its result.
 */
package receive.sms.verification.ui.activity.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import receive.sms.verification.R
import receive.sms.verification.Screenshots
import receive.sms.verification.ui.activity.main.MainActivity
import testutil.ServerRule
import testutil.data

/**
 * The sign-in and register jobs, each reached from the welcome screen's "Log in or sign up" as the
 * app starts it, against the replacement server (its operator call gives the emailed code).
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticationActivityTest {
    @get:Rule val server = ServerRule()
    /**
     * A virtual clock for every timer on the app's computation scheduler; nothing time-based fires
     * until advanceTimeBy.
     */
    private val rx3 = io.reactivex.rxjava3.schedulers.TestScheduler()
    private lateinit var auth: Activity
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The file the tests read access_token and reward_coins from.
     */
    private val prefs get() = app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE)

    @Before
    fun openFromWelcome() {
        // Installed before any activity subscribes, so every timer runs on the virtual clock.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setComputationSchedulerHandler { rx3 }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // Marks the slider as seen, so MainActivity opens on the welcome screen that has the login
        // link.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("slider", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screenshots.settle()
        main.findViewById<View>(R.id.tvLoginOrSignUp).performClick()
        // AuthenticationActivity is built from the intent MainActivity started, as the system
        // would do it.
        auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        Screenshots.settle()
    }

    @After
    fun resetRx() {
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset()
        GoogleSignIn.account = null
        FacebookActivity.loginUserId = null
    }

    private fun <T : View> view(id: Int): T = auth.findViewById(id)
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)
    private fun destination() = (auth as AuthenticationActivity).supportFragmentManager
        .findFragmentById(R.id.authNavHost).let { it as NavHostFragment }.navController.currentDestination?.id

    /** Taps [id], lets the 2 s click throttle pass, and waits until [until] holds (a reply came). */
    private fun click(id: Int, until: () -> Boolean = { true }) {
        view<View>(id).performClick()
        // 3 s is past the 2 s throttle, so the next tap is accepted.
        rx3.advanceTimeBy(3, TimeUnit.SECONDS)
        waitFor(until)
    }

    private fun waitFor(until: () -> Boolean) {
        // Up to 200 rounds of 20 ms, about 4 s, each first running the tasks queued on the main
        // looper.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun shows(text: String) = Screenshots.visibleTexts(auth.window.decorView).any { it.contains(text) }

    /** Runs the provider screen the fragment started (a stand-in) and hands its answer back. */
    private fun answerProvider() {
        val request = shadowOf(auth).nextStartedActivityForResult
        // Only create() runs on the provider activity, which is enough for it to set its result;
        // that code and intent are then delivered back to auth.
        val provider = Robolectric.buildActivity(Class.forName(request.intent.component!!.className) as Class<Activity>, request.intent).create().get()
        shadowOf(auth).receiveResult(request.intent, shadowOf(provider).resultCode, shadowOf(provider).resultIntent)
        // One idle pass, so handling of the delivered result runs.
        waitFor { true }
    }

    /**
     * Consumes the next started intent and keeps it only if it opens MainActivity.
     */
    private fun startedMain(): Intent? = shadowOf(auth).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }

    @Test
    fun emailLoginSendsTheGuestCoinsAndSignsIn() {
        // 7 guest coins are waiting to be sent with the login.
        prefs.edit().putInt("reward_coins", 7).commit()
        type(R.id.etEmail, "demo@example.com")
        type(R.id.etPassword, "wrong")
        // A wrong password keeps the activity open and shows the server's message.
        click(R.id.btnLogin) { shows("These credentials do not match our records.") }

        type(R.id.etPassword, "secret123")
        click(R.id.btnLogin) { auth.isFinishing }
        // Built from the intent auth started, so MainActivity starts with the new session.
        val home = Robolectric.buildActivity(MainActivity::class.java, startedMain()).setup().get()
        waitFor { home.binding.contentPanel.llLogout.visibility == View.VISIBLE } // the drawer shows the account
        assertNotNull(prefs.getString("access_token", null))
        // After being sent, the stored guest coins are set to 0, not removed; the -1 default would
        // show a missing key.
        assertEquals(0, prefs.getInt("reward_coins", -1))
        assertEquals(17, server.repository(app).getMyData(HashMap<String, String>()).data().coins) // 10 + the 7 guest coins
    }

    @Test
    fun emptyFieldsShowTheRequiredError() {
        // Nothing was typed, so validation fails before any request and the activity stays open.
        click(R.id.btnLogin)
        val required = app.getString(R.string.error_required)
        assertEquals(required, view<EditText>(R.id.etEmail).error)
        assertEquals(required, view<EditText>(R.id.etPassword).error)
        assertTrue(!auth.isFinishing)
    }

    @Test
    fun googleAndFacebookAreCancelledUnlessGivenAnAccount() {
        // With no Google account set, the provider answers without one and a failure toast
        // appears; Facebook with no user id also leaves the activity open.
        click(R.id.ibGoogle)
        answerProvider()
        assertEquals(app.getString(R.string.failed_google_login), ShadowToast.getTextOfLatestToast())
        click(R.id.ibFacebook)
        answerProvider()
        assertTrue(!auth.isFinishing)

        // With a user id set, Facebook login succeeds, saves a token and opens MainActivity.
        FacebookActivity.loginUserId = "fb-7"
        click(R.id.ibFacebook)
        answerProvider()
        waitFor { auth.isFinishing }
        assertNotNull(startedMain())
        assertNotNull(prefs.getString("access_token", null))
    }

    @Test
    fun googleSignsIn() {
        GoogleSignIn.account = GoogleSignInAccount("g-1")
        click(R.id.ibGoogle)
        answerProvider()
        waitFor { auth.isFinishing }
        assertNotNull(startedMain())
    }

    @Test
    fun registerWithTheEmailedCode() {
        prefs.edit().putInt("reward_coins", 3).commit()
        // 3 guest coins, to check that registration sends and clears them the way login does.
        click(R.id.llSignUp) { destination() == R.id.registerFragment }
        type(R.id.etEmail, "new@example.com")
        type(R.id.etPassword, "pass1234")
        click(R.id.btnRegister) { destination() == R.id.registerVerificationCodeFragment }

        // One virtual second shows 60 seconds on the countdown; the resend link stays hidden until
        // 60 more have passed.
        rx3.advanceTimeBy(1, TimeUnit.SECONDS)
        waitFor { view<TextView>(R.id.tvTime).text.toString() == "60 seconds" }
        assertEquals(View.GONE, view<View>(R.id.llResendCode).visibility)
        rx3.advanceTimeBy(60, TimeUnit.SECONDS)
        waitFor { view<View>(R.id.llResendCode).visibility == View.VISIBLE }
        // The code from before the resend, kept to prove the resend emailed a new one.
        val first = server.emailedCode("new@example.com")
        click(R.id.llResendCode) { ShadowToast.getTextOfLatestToast() == "Verification code resent" }
        assertTrue(server.emailedCode("new@example.com") != first)

        // A wrong code shows the server's message.
        type(R.id.etCode, "000000")
        click(R.id.btnSubmit) { shows("The verification code is invalid.") }

        type(R.id.etCode, server.emailedCode("new@example.com"))
        // The right code creates the account and shows a dialog; its Continue button opens
        // MainActivity.
        click(R.id.btnSubmit) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(0, prefs.getInt("reward_coins", -1))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnContinue).performClick()
        waitFor { true }
        assertNotNull(startedMain())
    }

    @Test
    fun forgotPasswordSetsANewPassword() {
        click(R.id.tvForgotPassword) { destination() == R.id.forgotPasswordFragment }
        type(R.id.etEmail, "demo@example.com")
        click(R.id.btnSubmit) { destination() == R.id.registerVerificationCodeFragment }
        type(R.id.etCode, server.emailedCode("demo@example.com"))
        click(R.id.btnSubmit) { destination() == R.id.createPasswordFragment }

        type(R.id.etPassword, "newpass1")
        // Passwords that differ are refused on screen before any request is sent.
        type(R.id.etRetypePassword, "newpass2")
        click(R.id.btnSubmit) { shows("Password doesn't match") }
        type(R.id.etRetypePassword, "newpass1")
        // Once the password is set, the flow returns to login, where the new password works.
        click(R.id.btnSubmit) { destination() == R.id.loginFragment }

        type(R.id.etEmail, "demo@example.com")
        type(R.id.etPassword, "newpass1")
        click(R.id.btnLogin) { auth.isFinishing }
        assertNotNull(startedMain())
    }

    @Test
    fun backAndToolbarReturnAsTheScreensSay() {
        click(R.id.llSignUp) { destination() == R.id.registerFragment }
        // ibBack on register returns to login, system Back does the same from forgot-password, and
        // ibBack on login finishes the activity.
        click(R.id.ibBack) { destination() == R.id.loginFragment }
        click(R.id.tvForgotPassword) { destination() == R.id.forgotPasswordFragment }
        auth.onBackPressed()
        waitFor { destination() == R.id.loginFragment }
        click(R.id.ibBack) { auth.isFinishing }
    }
}
