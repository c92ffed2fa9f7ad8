/*
 * Checks two routes into MainActivity's numbers screen under Robolectric. The welcome screen's
 * buy-private-number button must land on the numbers destination with only the private list
 * showing. The not-enough-coins dialog's dismiss button must close the dialog and navigate to that
 * same destination. Each test starts a fresh activity through start, while one server serves the
 * whole class.
 */
package receive.sms.verification.ui.activity.main

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import receive.sms.verification.MyApplication
import receive.sms.verification.R
import receive.sms.verification.Screenshots
import receive.sms.verification.ui.fragment.numbers.NumbersFragment
import receive.sms.verification.util.CoinsDialog
import testutil.ServerRule

@RunWith(RobolectricTestRunner::class)
class ShellNumbersTest {
    companion object {
        /**
         * ClassRule starts this server once for every test in the class, and JvmField exposes it
         * as the static field JUnit looks for.
         */
        @JvmField @ClassRule val server = ServerRule()
    }

    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    private fun start(): MainActivity {
        // Marks the slides as already seen, so setup brings up the main screen rather than
        // starting SliderActivity, which ShellTest's first test shows happening when the flag is
        // absent. commit writes the flag before the activity reads it.
        app.getSharedPreferences("MyPrefs", 0).edit().putBoolean("slider", true).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Screenshots.settle() }
    }

    @Test
    fun buyPrivateNumberOnWelcomeOpensTheNumbersOnThePrivateTab() {
        val activity = start()
        activity.findViewById<View>(R.id.btnBuyPrivateNumber).performClick()
        Screenshots.settle()
        assertEquals(R.id.numbersFragment, activity.navController.currentDestination?.id)
        // The fragment on screen is the primary navigation fragment of the nav host's child
        // manager, so the cast holds only while the numbers screen is on top.
        val numbers = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as NumbersFragment
        assertEquals(View.VISIBLE, numbers.binding.llPrivate.visibility)
        assertEquals(View.GONE, numbers.binding.llFree.visibility)
    }

    @Test
    fun coinsDialogDismissReturnsToTheNumbers() {
        val activity = start()
        CoinsDialog(activity, "Not enough coins", "OK").showNoEnoughCoinsDialog()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Not enough coins", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        dialog.findViewById<View>(R.id.btnDismiss).performClick()
        Screenshots.settle()
        assertFalse(dialog.isShowing)
        assertEquals(R.id.numbersFragment, activity.navController.currentDestination?.id)
    }
}
