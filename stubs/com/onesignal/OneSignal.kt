package com.onesignal

import android.content.Context
import com.onesignal.debug.LogLevel

/**
 * Stand-in for the OneSignal push SDK (not served by Maven Central), with the members the app
 * calls: no push reaches this machine, the permission is not granted and the push token is empty.
 */
object OneSignal {
    val Debug = DebugManager()
    val Notifications = NotificationsManager()
    val User = UserManager()

    /**
     * Does nothing; the SDK's starts OneSignal with appId.
     */
    fun initWithContext(context: Context, appId: String) {}

    class DebugManager {
        var logLevel: LogLevel = LogLevel.WARN
    }

    class NotificationsManager {
        suspend fun requestPermission(fallbackToSettings: Boolean): Boolean = false
    }

    class UserManager {
        val pushSubscription = PushSubscription()
    }

    class PushSubscription {
        val token: String = ""
    }
}
