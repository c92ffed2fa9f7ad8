package app.callbacks

import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import events.ChannelEvent
import events.ChannelEventListener
import logging.AppLog
import receive.sms.verification.ui.activity.main.MainActivity

class MessageEventListener(@JvmField val activity: MainActivity) : ChannelEventListener {
    override fun onEvent(event: ChannelEvent) {
        // The "data" property must be a String or null; any other type throws ClassCastException
        // here.
        val name = (Gson().e(
            com.google.gson.i_2::class.java,
            event.properties["data"] as String?
        ) as com.google.gson.i_2).a["name"].a()
        // The toast is posted to the UI thread, so the log call below may run before it appears.
        activity.runOnUiThread(Runnable {
          Log.e("MAINNNNNNNNNNNNN", name)

            Toast.makeText(activity, name, Toast.LENGTH_SHORT).show()
        })
        AppLog.tree.log(
            "Channel Name: "
                    + (event.properties["channel"] as String?)
                    + " - Event Name: "
                    + (event.properties["event"] as String?)
                    + "  - Data: "
                    + (event.properties["data"] as String?)
        )
    }
}
