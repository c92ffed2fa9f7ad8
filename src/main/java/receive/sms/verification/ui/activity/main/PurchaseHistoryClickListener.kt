/*
 * Drawer handler for purchase history. When SessionState has a current user, it replaces any
 * purchases screen on the back stack with a fresh one and closes the drawer. Otherwise it only
 * shows a login toast and leaves the drawer open.
 */
package receive.sms.verification.ui.activity.main

import android.widget.Toast
import receive.sms.verification.R
import receive.sms.verification.data.model.User
import app.core.SessionState

internal class PurchaseHistoryClickListener(private val activity: MainActivity) : (Unit) -> Unit {
  /**
   * Opens purchases only for a logged-in user; otherwise a toast is shown instead.
   */
  public override fun invoke(click: Unit) {
    // Stays null when no user is logged in
    var handled: Unit? = null
    val user: User? = SessionState.currentUser
    if (user != null) {
      // The inclusive pop drops an existing purchases entry, so the navigate below leaves a single
      // copy.
      activity.navController.popBackStack(R.id.purchaseFragment, true)
      activity.navController.navigate(R.id.purchaseFragment, null)
      activity.closeDrawer()
      // Marks the branch taken so the login toast is skipped.
      handled = Unit
    }
    if (handled == null) {
      Toast.makeText(activity, "Login is required", Toast.LENGTH_LONG).show()
    }
  }
}
