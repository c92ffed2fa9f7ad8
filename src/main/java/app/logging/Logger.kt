/*
 * All output goes through Log.d with one fixed tag, so a logcat filter on ReceiveSms shows every
 * line.
 */
package app.logging

import android.util.Log

/** Writes a line to the debug log under the app's tag, e.g. `Logger.log("Facebook login cancelled")`. */
object Logger {
    @JvmStatic
    fun log(message: String) {
        Log.d("ReceiveSms", message)
    }
}
