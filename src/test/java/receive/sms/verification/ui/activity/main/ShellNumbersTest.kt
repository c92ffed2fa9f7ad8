package receive.sms.verification.ui.activity.main

// Held until NumbersFragment (issue 5) is in the build: both paths end on the numbers screen.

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
import receive.sms.verification.util.CoinsDialog
import testutil.ServerRule

@RunWith(RobolectricTestRunner::class)
class ShellNumbersTest {
    companion object {
        @JvmField @ClassRule val server = ServerRule()
    }

    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    private fun start(): MainActivity {
        app.getSharedPreferences("MyPrefs", 0).edit().putBoolean("slider", true).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Screenshots.settle() }
    }

    @Test
    fun buyPrivateNumberOnWelcomeOpensTheNumbers() {
        val activity = start()
        activity.findViewById<View>(R.id.btnBuyPrivateNumber).performClick()
        Screenshots.settle()
        assertEquals(R.id.numbersFragment, activity.navController.currentDestination?.id)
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
