package receive.sms.verification.ui.activity.main

import android.content.Intent
import receive.sms.verification.ui.activity.authentication.AuthenticationActivity

internal class MainActivityInitListeners22(private val activity: MainActivity) : (Unit) -> Unit {
  public override fun invoke(p1: Unit) {
    val context: MainActivity = activity.self
    // Authentication opens on top; this activity is not finished, so going back returns here.
    activity.startActivity(Intent(context, AuthenticationActivity::class.java))
  }
}
