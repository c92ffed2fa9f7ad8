package receive.sms.verification.ui.activity.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Starts a SENDTO mail intent for the support address; if no installed app handles it,
 * startActivity throws ActivityNotFoundException, which is caught, so the click then has no
 * visible effect.
 */
internal class ContactSupportClickListener(private val activity: MainActivity) : (Unit) -> Unit {
  public override fun invoke(click: Unit) {
    // SENDTO with a mailto URI limits handlers to email apps; the drawer stays open.
    val intent: Intent = Intent("android.intent.action.SENDTO")
    intent.setData(Uri.parse("mailto:support@app.example"))
    try {
      activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      // no email app: nothing to open
    }
  }
}
