package mainscreen

import android.os.Bundle
import com.google.gson.JsonParser
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import receive.sms.verification.R
import receive.sms.verification.ui.activity.main.ForceUpdateDialog
import receive.sms.verification.ui.activity.main.MainActivity

/**
 * Listens for "new.version" on the realtime channel "app.version" and shows the force-update
 * dialog on the activity's UI thread, e.g. data `{"name":"2.0"}` gives "Version 2.0 is available".
 */
class NewVersionListener(private val activity: MainActivity) : SubscriptionEventListener {
    override fun onEvent(event: PusherEvent) {
        val name = JsonParser.parseString(event.data).asJsonObject.get("name")?.asString ?: ""
        activity.runOnUiThread {
            val dialog = ForceUpdateDialog()
            dialog.arguments = Bundle().apply {
                putString("title", "New version")
                putString("description", "Version $name is available")
                putInt("image", R.drawable.ic_update)
            }
            dialog.show(activity.supportFragmentManager, "ForceUpdateDialog")
        }
    }
}
