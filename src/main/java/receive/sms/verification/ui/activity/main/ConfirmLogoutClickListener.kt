package receive.sms.verification.ui.activity.main

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import listeners.DismissListener

import kotlin.jvm.internal.Lambda

/**
 * Asks for confirmation before logging out: Yes hands off to LogoutClickListener and No to
 * DismissListener. Because the dialog is cancelable, back dismisses it without logging out. The
 * dialog is built on activity.self and does not depend on the drawer closing.
 */
internal class ConfirmLogoutClickListener(val activity: MainActivity) : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(unit: Any): Any {
        MaterialAlertDialogBuilder(activity.self).apply {
            setMessage("Are you sure you want to logout?")
            setCancelable(true)
            setPositiveButton("Yes", LogoutClickListener(activity))
            setNegativeButton("No", DismissListener())
        }.create().show()
        // The drawer is closed right after the confirmation dialog is shown, before the user
        // answers.
        activity.closeDrawer()
        return Unit
    }
}
