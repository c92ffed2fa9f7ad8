/*
 * Robolectric test of startup and the drawer. The slider flag in MyPrefs and a null
 * SessionState.currentUser are set before the activity is built. Screenshots.settle lets the main
 * looper run posted work after setup and after the tap, so the assertions see the settled UI.
 */
package receive.sms.verification

import app.core.SessionState
import android.content.Context
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import receive.sms.verification.ui.activity.main.MainActivity
import receive.sms.verification.ui.fragment.welcome.WelcomeFragment
import testutil.ServerRule

/**
 * The app starts as a returning guest, against the replacement server: MyApplication, MainActivity
 * on the welcome screen, the guest drawer.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @JvmField
        @ClassRule
        val server = ServerRule()
    }

    @Test
    fun startsOnWelcomeAndOpensTheGuestDrawer() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        // commit() writes synchronously, so the flag is stored before MainActivity is built.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("slider", true).commit()

        SessionState.currentUser = null
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screenshots.settle()
        val activity = controller.get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)

        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        assertEquals(R.id.welcomeFragment, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is WelcomeFragment)

        activity.findViewById<View>(R.id.ibBack).performClick()
        // Passing the decor view makes settle draw a frame every 16 ms, which the drawer needs in
        // order to finish sliding open.
        Screenshots.settle(1000, activity.window.decorView)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        assertTrue(activity.binding.contentPanel.llLoginOrSignup.isShown)
        assertTrue(!activity.binding.contentPanel.llLogout.isShown)
    }
}
