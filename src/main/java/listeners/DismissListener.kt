/*
 * Closes the dialog on click; which button was pressed is ignored.
 */
package listeners

import android.content.DialogInterface

/** A dialog button that only closes its dialog, e.g. "No" on the logout confirmation. */
class DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
