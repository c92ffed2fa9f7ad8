/*
 * Closes the terms dialog when its one action fires, and does nothing else.
 */
package receive.sms.verification.ui.activity.main

class TermsDialogListener(
    private val dialog: TermAndConditionDialog
): TermAndConditionDialog.Listener {

    override fun onAction() {
        dialog.dismiss()
    }
}
