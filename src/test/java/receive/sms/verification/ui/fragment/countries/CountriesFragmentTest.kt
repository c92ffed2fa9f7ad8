/*
 * Tests CountriesFragment hosted in MainActivity's nav host: the country list with notifications
 * and banner, a country tap into the numbers screen, the private pickers and buying a number, and
 * the gift, menu, terms, store, login and back steps. The constructor writes an enlarged server
 * state to a temp file and names it in a system property before each test's rule runs. open routes
 * RxJava's computation scheduler to a TestScheduler, optionally signs in, starts the activity and
 * swaps the fragment into the host. Clicks go through tap, which advances virtual time past the
 * click throttle and then polls with waitFor, and reset undoes all of it after each test.
 */
package receive.sms.verification.ui.fragment.countries

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.core.SessionState
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import receive.sms.verification.R
import receive.sms.verification.Screenshots
import receive.sms.verification.data.model.Country
import receive.sms.verification.ui.activity.authentication.AuthenticationActivity
import receive.sms.verification.ui.activity.main.MainActivity
import testutil.ServerRule
import testutil.data

/**
 * The countries screen's jobs, with the screen hosted in MainActivity's nav host as the app starts
 * it (no route leads there, so the test adds it to the host's container) against the replacement
 * server.
 */
@RunWith(RobolectricTestRunner::class)
class CountriesFragmentTest {
    /**
     * A per-test Rule, unlike the ClassRule in the shell tests, so the rule is applied anew around
     * every test.
     */
    @get:Rule val server = ServerRule()
    /**
     * A virtual clock for the computation scheduler: time-based RxJava work there moves only when
     * a test advances it.
     */
    private val rx = TestScheduler()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    init {
        // the server's state with five more private countries, so the country picker pages
        val more = listOf("de" to "Germany", "fr" to "France", "it" to "Italy", "es" to "Spain", "nl" to "Netherlands")
            .joinToString("") { (code, name) -> """, {"country_id": "$code", "name": "$name", "code": "$code", "search_key": "${name.lowercase()}"}""" }
        // The entries are inserted right after the entry whose search key is usa. If that text is
        // absent, the state is used unchanged.
        val state = File("stubs/server/state.json").readText().replace(""""search_key": "usa"}""", """"search_key": "usa"}$more""")
        // The temp file leaves the stubs file untouched, and reset clears the property again.
        System.setProperty("server.state", File.createTempFile("state", ".json").apply { writeText(state) }.path)
    }

    private fun open(signedIn: Boolean) {
        // Set before the activity exists, so any throttle built while it starts already runs on
        // rx.
        RxJavaPlugins.setComputationSchedulerHandler { rx }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("slider", true).commit()
        if (signedIn) {
            val repository = server.repository(app)
            repository.login(hashMapOf("email" to "demo@example.com", "password" to "secret123", "coins" to "0")).data()
            // Fetched straight into SessionState, so the screen opens already signed in.
            SessionState.currentUser = repository.getMyData(HashMap<String, String>()).data()
        }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = main.get()
        host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        // replace puts the screen into the host's container, and addToBackStack lets back remove
        // it again, as the last test checks.
        host.childFragmentManager.beginTransaction().replace(host.id, CountriesFragment())
            .addToBackStack(null).commit()
        // Opening is done once both base countries are laid out.
        waitFor { rows(R.id.rvCountries).size == 2 }
    }

    @After
    fun reset() {
        // the order sheet polls on a timer of its own until its view goes
        if (::main.isInitialized) main.pause().stop().destroy()
        RxJavaPlugins.reset()
        System.clearProperty("server.state")
        SessionState.currentUser = null
    }

    /**
     * The first fragment of the host's child manager is the screen the test put there, and every
     * view lookup goes through its view.
     */
    private fun <T : View> v(id: Int): T = host.childFragmentManager.fragments.first().requireView().findViewById(id)
    private val drawer get() = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
    /**
     * Lists only rows laid out as children, not the adapter's full count, so the sizes are what
     * the screen shows.
     */
    private fun rows(id: Int) = v<RecyclerView>(id).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
    private fun text(id: Int) = v<TextView>(id).text.toString()

    /** Taps [view], lets the click throttle pass and waits until [until] holds (a reply came). */
    private fun tap(view: View, until: () -> Boolean = { true }) {
        view.performClick()
        // Three seconds of virtual time pass the throttle on rx, so the click's work goes on.
        rx.advanceTimeBy(3, TimeUnit.SECONDS)
        waitFor(until)
    }

    private fun waitFor(until: () -> Boolean) {
        // Runs up to 200 rounds of letting the looper run and then sleeping 20 ms, and after that
        // fails with an AssertionError.
        repeat(200) {
            Screenshots.settle(50)
            if (until()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Picks the first country, service and operator of the private pickers. */
    private fun pickAll() {
        tap(v(R.id.btnPrivate))
        waitFor { rows(R.id.rvCountrySelection).isNotEmpty() }
        tap(rows(R.id.rvCountrySelection)[0]) { rows(R.id.rvServiceSelection).isNotEmpty() }
        tap(rows(R.id.rvServiceSelection)[0]) { rows(R.id.rvOperatorSelection).isNotEmpty() }
        // Each pick shows the next picker, and an operator pick finally enables Get Number.
        tap(rows(R.id.rvOperatorSelection)[0]) { v<View>(R.id.btnGetNumber).isEnabled }
    }

    @Test
    fun opensWithCountriesNotificationsAndBanner() {
        open(signedIn = false)
        assertEquals("United States", (rows(R.id.rvCountries)[0].findViewById<TextView>(R.id.tvCountryName)).text)
        tap(v(R.id.btnNotification)) { v<View>(R.id.cvNotification).isShown }
        waitFor { v<RecyclerView>(R.id.rvNotification).adapter?.itemCount == 1 } // the notifications reply may come after the countries
        // The bottom banner container ends up holding exactly one ad view.
        assertEquals(1, v<RelativeLayout>(R.id.adViewBottom).childCount)
    }

    @Test
    fun countryTapOpensTheNumbersScreen() {
        open(signedIn = false)
        val list = v<RecyclerView>(R.id.rvCountries)
        val card = list.findViewHolderForAdapterPosition(1)!!
        card.itemView.performClick()
        // The tapped card shows its selection mark at once, before navigation.
        assertEquals(View.VISIBLE, card.itemView.findViewById<View>(R.id.flSelection).visibility)
        // the card bound again for another country (recycled) shows it unselected
        list.adapter!!.onBindViewHolder(card, 0)
        assertEquals(View.GONE, card.itemView.findViewById<View>(R.id.flSelection).visibility)
        waitFor { host.navController.currentDestination?.id == R.id.numbersFragment }
        // Position 1 is United Kingdom, handed over as the Serializable "country" argument.
        val country = host.navController.currentBackStackEntry!!.arguments!!.getSerializable("country") as Country
        assertEquals("United Kingdom", country.name)
    }

    @Test
    fun privatePickersThenGetNumber() {
        open(signedIn = true)
        val countries = { rows(R.id.rvCountrySelection).size }
        // The private list is cut to four until show more expands it to six. The label then reads
        // show less, and another tap cuts the list back to four.
        tap(v(R.id.btnPrivate)) { countries() == 4 }
        tap(v(R.id.tvCountryShowMore)) { countries() == 6 }
        assertEquals(activity.getString(R.string.show_less), text(R.id.tvCountryShowMore))
        tap(v(R.id.tvCountryShowMore)) { countries() == 4 }
        // Searching "ger" keeps only Germany, and clearing the field restores the cut list of
        // four.
        v<EditText>(R.id.etCountrySearch).setText("ger")
        waitFor { countries() == 1 }
        v<EditText>(R.id.etCountrySearch).setText("")
        waitFor { countries() == 4 }
        pickAll()
        assertEquals("USA", (v<View>(R.id.itemCountry).findViewById<TextView>(R.id.tvCountryName)).text)
        assertEquals("WhatsApp", (v<View>(R.id.itemService).findViewById<TextView>(R.id.tvService)).text)
        // with no balance Get Number asks for a top-up
        SessionState.currentUser!!.balance = 0.0
        // A zero balance cannot pay, so Get Number shows a top-up dialog instead of buying.
        tap(v(R.id.btnGetNumber)) { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        // else it buys the number and opens the order sheet
        SessionState.currentUser!!.balance = 5.0
        tap(v(R.id.btnGetNumber)) { host.childFragmentManager.fragments.any { it is GetMessageBottomSheet } }
        // The balance goes from 5.0 to 4.5, so the purchase took 0.5 from the local user.
        assertEquals(4.5, SessionState.currentUser!!.balance, 0.001)
        // another country clears the operator, which belongs to the first
        tap(rows(R.id.rvCountrySelection)[1]) { v<View>(R.id.rvOperatorSelection).isShown }
        assertFalse(v<View>(R.id.btnGetNumber).isEnabled)
        assertFalse(v<View>(R.id.llSelectedOperator).isShown)
        // the country chip's delete clears all three and reopens the search
        tap(v<View>(R.id.itemCountry).findViewById(R.id.ibDelete)) { v<View>(R.id.llCountry).isShown }
        assertFalse(v<View>(R.id.btnGetNumber).isEnabled)
    }

    @Test
    fun giftMenuTermsStoreLoginAndBack() {
        open(signedIn = true)
        // Claiming the gift ends with the success message.
        tap(v(R.id.ivClaim)) { text(R.id.tvMessage) == activity.getString(R.string.success) }
        // the drawer slides as the window draws, so each check draws it (as a screenshot)
        tap(v(R.id.ibMenu)) { Screenshots.capture(activity.window.decorView, "countries-menu"); drawer.isDrawerOpen(GravityCompat.START) }
        // Closed without animation so the following taps reach the screen.
        drawer.closeDrawer(GravityCompat.START, false)
        tap(v(R.id.tvTermAndCondition)) { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        tap(v(R.id.ibUpdateApp))
        // Update app opens a view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        tap(v(R.id.btnLogin))
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // back steps operator -> service -> country, then leaves the screen
        pickAll()
        val back = { activity.onBackPressedDispatcher.onBackPressed(); Screenshots.settle() }
        // Each back press undoes the last pick: the operator first, so Get Number turns off while
        // the service stays.
        back(); assertFalse(v<View>(R.id.btnGetNumber).isEnabled); assertTrue(v<View>(R.id.llSelectedService).isShown)
        back(); assertFalse(v<View>(R.id.llSelectedService).isShown); assertTrue(v<View>(R.id.llSelectedCountry).isShown)
        back(); assertFalse(v<View>(R.id.llSelectedCountry).isShown)
        back(); waitFor { host.childFragmentManager.fragments.none { it is CountriesFragment } }
    }
}
