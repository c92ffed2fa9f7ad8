/*
 * Drawer handler that opens the fixed terms and privacy page in any app that handles a VIEW
 * intent, then closes the drawer.
 */
package receive.sms.verification.ui.activity.main

import android.content.Intent
import android.net.Uri

internal class TermsAndPrivacyClickListener(private val activity: MainActivity) : (Unit) -> Unit {
  public override fun invoke(click: Unit) {
    // If no app handles VIEW, startActivity throws and the drawer stays open.
    activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://app.example/privacy-terms")))
    activity.closeDrawer()
  }
}
