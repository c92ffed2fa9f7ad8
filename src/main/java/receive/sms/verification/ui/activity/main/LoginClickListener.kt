package receive.sms.verification.ui.activity.main

import android.content.Intent
import receive.sms.verification.ui.activity.authentication.AuthenticationActivity

/**
 * Starts AuthenticationActivity through an explicit intent with no extras or flags; the click
 * argument is ignored.
 */
internal class LoginClickListener(private val activity: MainActivity) : (Unit) -> Unit {
  public override fun invoke(click: Unit) {
    // Authentication opens on top; this activity is not finished, so going back returns here.
    activity.startActivity(Intent(activity, AuthenticationActivity::class.java))
  }
}
