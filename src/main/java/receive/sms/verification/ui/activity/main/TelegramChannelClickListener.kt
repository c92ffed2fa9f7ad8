/*
 * Drawer handler that opens a fixed channel link through a VIEW intent. Unlike the other drawer
 * handlers, it leaves the drawer open.
 */
package receive.sms.verification.ui.activity.main

import android.content.Intent
import android.net.Uri

internal class TelegramChannelClickListener(private val activity: MainActivity) : (Unit) -> Unit {
  public override fun invoke(click: Unit) {
    // Opens the channel link with any VIEW handler; throws if none exists.
    activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://t.me/example_channel")))
  }
}
