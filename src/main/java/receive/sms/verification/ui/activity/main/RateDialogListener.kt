/*
 * Reacts to a review dialog: rating stores an "is_rated" flag in shared preferences and passes the
 * activity to SessionState before closing, while dismissing only closes it.
 */
package receive.sms.verification.ui.activity.main

import android.content.SharedPreferences
import receive.sms.verification.util.ReviewAlertDialog
import app.core.SessionState

class RateDialogListener(
    private val dialog: ReviewAlertDialog,
    private val activity: MainActivity
): ReviewAlertDialog.RatingListener {

    override fun onRate() {
        val editor: SharedPreferences.Editor = activity.mainViewModel.repository.preferences.sharedPreferences.edit()
        editor.putBoolean("is_rated", true)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the UI thread is not blocked.
        editor.apply()
        SessionState.invoke(activity.self)
        dialog.dismiss()
    }

    override fun onDismiss() {
        dialog.dismiss()
    }
}
