/*
 * Ignores dialog and which. logout is called before updateBalanceUi, so the repaint reads the
 * state logout leaves, and the dialog closes itself as AlertDialog buttons do.
 */
package receive.sms.verification.ui.activity.main

import android.content.DialogInterface

/**
 * The confirmed logout of the drawer: clears the session user and the stored token, then
 * repaints the drawer as a guest.
 */
internal class LogoutClickListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.mainViewModel.logout()
        activity.updateBalanceUi()
    }
}
