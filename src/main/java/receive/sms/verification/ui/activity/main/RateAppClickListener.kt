/*
 * Drawer handler that passes the activity to SessionState's invoke and then closes the drawer.
 */
package receive.sms.verification.ui.activity.main

import app.core.SessionState

internal class RateAppClickListener(private val activity: MainActivity) : (Unit) -> Unit {
  public override fun invoke(click: Unit) {
    // Opens the store page through SessionState, then closes the drawer.
    SessionState.invoke(activity.self)
    activity.closeDrawer()
  }
}
