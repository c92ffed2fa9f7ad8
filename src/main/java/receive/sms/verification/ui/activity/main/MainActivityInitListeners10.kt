package receive.sms.verification.ui.activity.main

import android.app.Application
import receive.sms.verification.MyApplication

internal class MainActivityInitListeners10(private val activity: MainActivity) : (Unit) -> Unit {
  public override fun invoke(p1: Unit) {
    val app: Application = activity.getApplication()
    val myApplication: MyApplication? = app as? MyApplication?
    if (myApplication != null) {
      // Sets isInterstitialLoading before navigating; skipped when the Application is not
      // MyApplication.
      myApplication.isInterstitialLoading = true
    }
    activity.navigateToNumbers()
  }
}
