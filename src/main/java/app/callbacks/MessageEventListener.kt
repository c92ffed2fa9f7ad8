/*
 * Parses each Pusher event's JSON data for its "name", shows that name in a toast and an
 * error-level log on the activity's UI thread, then logs the channel, event name and raw data.
 */
package app.callbacks

import android.util.Log
import android.widget.Toast
import app.logging.Logger
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import receive.sms.verification.ui.activity.main.MainActivity

class MessageEventListener(@JvmField val activity: MainActivity) : SubscriptionEventListener {
    override fun onEvent(event: PusherEvent) {
        // The event's data must be a JSON object with a "name"; without one this throws.
        val name = Gson().fromJson(
            event.data,
            JsonObject::class.java
        ).get("name").asString
        // Toasts need the UI thread, so this block is posted to the activity and may run after the
        // Logger call below.
        activity.runOnUiThread(Runnable {
          Log.e("MAINNNNNNNNNNNNN", name)

            Toast.makeText(activity, name, Toast.LENGTH_SHORT).show()
        })
        Logger.log(
            "Channel Name: "
                    + event.channelName
                    + " - Event Name: "
                    + event.eventName
                    + "  - Data: "
                    + event.data
        )
    }
}
