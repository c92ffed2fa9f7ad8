/*
 * Shows the reported error's message in a short toast on the activity; a null error shows nothing.
 */
package app.callbacks

import android.widget.Toast
import errors.ErrorNotifier
import errors.ReportedError
import receive.sms.verification.ui.activity.main.MainActivity

class ToastErrorListener(@JvmField val activity: MainActivity) : ErrorNotifier.Listener {
    override fun onComplete(error: ReportedError?) {
        error?.let {
            Toast.makeText(activity, it.message, Toast.LENGTH_SHORT).show()
        }
    }
}
