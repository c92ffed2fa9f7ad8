package receive.sms.verification.ui.activity.main

import android.content.Intent
import android.net.Uri

/**
 * Starts the same support mail intent as ContactSupportClickListener: only a mailto address, with
 * no subject or body, so the mail app opens an empty draft to support.
 */
internal class GuestContactSupportClickListener(private val activity: MainActivity) : (Unit) -> Unit {
  public override fun invoke(click: Unit) {
    // SENDTO with a mailto URI limits handlers to email apps; the drawer stays open.
    val intent: Intent = Intent("android.intent.action.SENDTO")
    intent.setData(Uri.parse("mailto:support@app.example"))
    activity.startActivity(intent)
  }
}
