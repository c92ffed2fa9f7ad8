/*
 * Drives the messages screen end to end under Robolectric, against a test server shared by all the
 * tests of a class. start() resets the guest session, the preferences and the device id before
 * launching MainActivity. The helpers then click through views, poll the navigation host's current
 * fragment and read adapter contents. Navigation and server replies arrive asynchronously, so
 * every step that depends on them goes through waitFor, which lets the main looper run between
 * checks. MessagesErrorTest keeps a server of its own because it stops that server mid-test.
 */
package receive.sms.verification.ui.fragment.messages

import app.core.SessionState
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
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
import receive.sms.verification.ui.activity.authentication.AuthenticationActivity
import receive.sms.verification.ui.activity.main.MainActivity
import receive.sms.verification.ui.fragment.filtered_numbers.FilteredNumbersFragment
import testutil.ServerRule
import testutil.data

/**
 * The messages screen's jobs as a guest reaches them: welcome → all numbers → a row → the messages screen, and
 * the drawer's premium numbers / favorites; the server is the replacement one (stubs/server).
 */
@RunWith(RobolectricTestRunner::class)
class MessagesScreenTest {
    companion object {
        /**
         * A class rule, so one server and its state serve every test here and are up before the
         * app is created; state a test changes on the server, such as an injected SMS, stays for
         * the tests after it.
         */
        @JvmField @ClassRule val server = ServerRule()
        /**
         * The number that the first row of the all-numbers list opens, as the tests below assert.
         */
        const val US = "12025550101"
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    /**
     * Resets what a previous test may have left, so each test begins as a guest with [coins] in
     * the local reward wallet.
     */
    private fun start(coins: Int = 0) {
        SessionState.currentUser = null
        // A fixed ANDROID_ID, the same in every test.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "test-device")
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("slider", true).commit()
        // The claim date is emptied too, so a gift claimed by an earlier test does not carry over
        // into this one.
        app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
            .putInt("reward_coins", coins).putString("claim_date", "").commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // As on a device, the connectivity state reaches MainActivity's receivers once both are registered.
        app.sendBroadcast(android.content.Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        Screenshots.settle()
    }

    /**
     * Polls [done] up to 200 times, with a 25 ms sleep and a settle between tries, and returns on
     * the first true. If [done] never turns true, it fails the test naming [what].
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(200) { if (done()) return; Thread.sleep(25); Screenshots.settle(50) }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * The current destination: the nav host's child fragment manager holds the shown destination
     * as its primary navigation fragment.
     */
    private fun screen(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun list(id: Int) = activity.findViewById<RecyclerView>(id)

    /**
     * Clicks row [position] of list [listId], or the child [viewId] inside it; 0 means the whole
     * row. It first waits until the adapter has more than [position] items, then settles so the
     * row is bound, since findViewHolderForAdapterPosition gives null for an unbound row and the
     * !! would throw.
     */
    private fun tapRow(listId: Int, position: Int, viewId: Int = 0) {
        waitFor("rows") { (list(listId)?.adapter?.itemCount ?: 0) > position }
        Screenshots.settle()
        val row = list(listId).findViewHolderForAdapterPosition(position)!!.itemView
        (if (viewId == 0) row else row.findViewById(viewId)).performClick()
        Screenshots.settle()
    }

    /** Welcome → all numbers → the US number's row → its messages. */
    private fun openUsMessages(): MessagesFragment {
        start()
        activity.findViewById<View>(R.id.ivAllNumbers).performClick()
        Screenshots.settle()
        tapRow(R.id.rvNumbers, 0)
        // Navigation after the row click is not immediate, so the destination is polled for.
        waitFor("messages screen") { screen() is MessagesFragment }
        return screen() as MessagesFragment
    }

    /**
     * The texts of the messages the adapter currently holds, in display order.
     */
    private fun texts(fragment: MessagesFragment) = fragment.messagesAdapter.differ.currentList.map { it.text }

    /**
     * Opens the drawer, clicks entry [id] inside the includedNavLogged panel and waits until the
     * filtered numbers list is the current screen.
     */
    private fun drawerItem(id: Int) {
        activity.openDrawer()
        Screenshots.settle()
        activity.findViewById<View>(R.id.includedNavLogged).findViewById<View>(id).performClick()
        Screenshots.settle()
        waitFor("filtered numbers") { screen() is FilteredNumbersFragment }
    }

    @Test
    fun opensANumbersMessagesFromTheHomeListAndFromFilteredNumbers() {
        val fromHome = openUsMessages()
        assertEquals(US, fromHome.selectedNumber().number.number)
        assertEquals("United States", fromHome.selectedNumber().country.name)
        // The raw "12025550101" is shown with its country code and dashes.
        assertEquals("+1 202-555-0101", fromHome.binding.bodyText.text.toString())

        // A second route into the messages screen, through the drawer's premium list, whose first
        // row is the United Kingdom number.
        drawerItem(R.id.llPremiumNumbers)
        tapRow(R.id.rvNumbers, 0)
        waitFor("messages screen") { screen() is MessagesFragment }
        assertEquals("United Kingdom", (screen() as MessagesFragment).selectedNumber().country.name)
    }

    @Test
    fun readsTheSmsAndRefreshesByButtonAndBySwipe() {
        val fragment = openUsMessages()
        waitFor("first SMS") { texts(fragment).isNotEmpty() }
        // The seeded WhatsApp code sits last, while the SMS sent later shows up first after the
        // swipe, so the list runs newest first.
        assertEquals("Your WhatsApp code is 123-456", texts(fragment).last())

        // Has the server deliver a new SMS to the US number; the retry button then fetches it.
        server.operator("sms", "number" to US, "text" to "Code 111", "originator" to "Telegram")
        fragment.binding.retryButton.performClick()
        waitFor("SMS after the button") { "Code 111" in texts(fragment) }

        server.operator("sms", "number" to US, "text" to "Code 222")
        // No swipe gesture can be performed here, so the SwipeRefreshLayout's private mListener
        // field is read by reflection and its onRefresh is called, as the layout would call it on
        // a pull.
        val swipe = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (swipe.get(fragment.binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("SMS after the swipe") { texts(fragment).first() == "Code 222" }
        // The refresh indicator must be off once the fetch has finished.
        assertTrue(!fragment.binding.refreshLayout.isRefreshing)
    }

    @Test
    fun copiesTheNumber() {
        val fragment = openUsMessages()
        // button5 copies the bare number, without the formatting shown in bodyText, and a toast
        // confirms it.
        fragment.binding.button5.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(US, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Number copied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun giftMenuTermsAndLoginOnTheMessagesScreen() {
        val fragment = openUsMessages()
        // The avatar image claims the gift: the guest's local coins rise from 0 to at least 30,
        // and the success text shows.
        fragment.binding.avatarImage.performClick()
        assertEquals(app.getString(R.string.success), fragment.binding.dateText.text.toString())
        assertTrue(app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE).getInt("reward_coins", 0) >= 30)
        // Waits past the fragment's delay, after which the success text is hidden.
        Screenshots.settle(fragment.delay + 100)
        assertEquals(View.GONE, fragment.binding.dateText.visibility)

        fragment.binding.menuButton.performClick()
        // Robolectric draws nothing, so the drawer's slide is driven by hand
        repeat(40) { activity.binding.drawerLayout.computeScroll(); Screenshots.settle(20) }
        assertTrue(activity.findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START))
        activity.closeDrawer()

        // The footnote opens the terms in a dialog.
        fragment.binding.footnoteText.performClick()
        Screenshots.settle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)

        // For a guest, filterButton starts AuthenticationActivity; Robolectric records the started
        // intent rather than launching it.
        fragment.binding.filterButton.performClick()
        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun filteredNumbersListUnlocksAsAGuestAndAsksForCoinsWhenTooFew() {
        // With 0 coins, the premium unlock cannot be paid for.
        start(coins = 0)
        drawerItem(R.id.llMyFavorites)
        assertEquals("My Favorites", activity.findViewById<TextView>(R.id.tvTitle).text.toString())

        drawerItem(R.id.llPremiumNumbers)
        assertEquals("Premium Numbers", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        // llBtn is the row's unlock button; here the coins dialog opens and the screen stays on
        // the filtered list.
        tapRow(R.id.rvNumbers, 0, R.id.llBtn)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertTrue(screen() is FilteredNumbersFragment)
    }

    @Test
    fun unlocksAPremiumNumberAsAGuestWithEnoughCoins() {
        start(coins = 20)
        drawerItem(R.id.llPremiumNumbers)
        tapRow(R.id.rvNumbers, 0, R.id.llBtn)
        waitFor("messages screen") { screen() is MessagesFragment }
        // 20 coins minus the unlock price leave 15, so the premium number costs 5.
        assertEquals(15, app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE).getInt("reward_coins", 0))
    }

    @Test
    fun unlocksAPremiumNumberSignedIn() {
        // Signs in through a repository on the app's own stack before the activity exists. start()
        // then clears SessionState.currentUser, so the wait below needs the launched activity to
        // set it again.
        server.repository(app).login(hashMapOf("email" to "demo@example.com", "password" to "secret123")).data()
        start()
        waitFor("signed in") { SessionState.currentUser != null }
        activity.openDrawer()
        activity.findViewById<View>(R.id.includedNavLogged).findViewById<View>(R.id.llPremiumNumbers).performClick()
        waitFor("filtered numbers") { screen() is FilteredNumbersFragment }
        tapRow(R.id.rvNumbers, 0, R.id.llBtn)
        // Signed in, the unlock is confirmed by this toast, and no local coins are used.
        waitFor("unlocked") { ShadowToast.getTextOfLatestToast() == "Number unlocked" }
    }
}

/** A fetch that fails shows its message (its own server, stopped mid-way). */
@RunWith(RobolectricTestRunner::class)
class MessagesErrorTest {
    /**
     * A class rule of its own, so stopping this server leaves MessagesScreenTest's server
     * untouched.
     */
    companion object {
        @JvmField @ClassRule val server = ServerRule()
    }

    @Test
    fun aFailedRefreshShowsItsMessage() {
        val app = RuntimeEnvironment.getApplication()
        SessionState.currentUser = null
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("slider", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.sendBroadcast(android.content.Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        Screenshots.settle()
        activity.findViewById<View>(R.id.ivAllNumbers).performClick()
        // Fixed waits instead of polling: 100 rounds for the numbers list to load, then 40 for the
        // navigation.
        repeat(100) { Thread.sleep(25); Screenshots.settle(50) }
        activity.findViewById<RecyclerView>(R.id.rvNumbers).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        repeat(40) { Thread.sleep(25); Screenshots.settle(50) }
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as MessagesFragment

        // Stops the listener under the rule's server, so the retry's request cannot connect.
        server.server.stop()
        fragment.binding.retryButton.performClick()
        repeat(100) { Thread.sleep(25); Screenshots.settle(50) }
        // The failed connection shows as this toast, and the refresh indicator is cleared as well.
        assertEquals("Failed to connect to server. Please try again later.", ShadowToast.getTextOfLatestToast())
        assertTrue(!fragment.binding.refreshLayout.isRefreshing)
    }
}
