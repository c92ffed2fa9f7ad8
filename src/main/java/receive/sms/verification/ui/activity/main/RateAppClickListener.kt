package receive.sms.verification.ui.activity.main

import app.core.SessionState

internal class RateAppClickListener(private val activity: MainActivity) : (Unit) -> Unit {
  public override fun invoke(click: Unit) {
    // Calls SessionState with the activity, then closes the drawer; the same steps as the other
    // session listener.
    SessionState.invoke(activity.self)
    activity.closeDrawer()
  }
}
