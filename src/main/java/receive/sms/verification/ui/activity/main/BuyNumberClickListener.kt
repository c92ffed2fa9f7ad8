package receive.sms.verification.ui.activity.main

import receive.sms.verification.MyApplication

/**
 * Raises MyApplication's isInterstitialLoading flag and then calls navigateToNumbers, the same
 * target AllCountriesClickListener reaches, so the flag is already set by the time navigation
 * begins.
 */
internal class BuyNumberClickListener(private val activity: MainActivity) : (Unit) -> Unit {
  public override fun invoke(click: Unit) {
    val myApplication: MyApplication? = activity.getApplication() as? MyApplication
    if (myApplication != null) {
      // Sets isInterstitialLoading before navigating; skipped when the Application is not
      // MyApplication.
      myApplication.isInterstitialLoading = true
    }
    activity.navigateToNumbers()
  }
}
