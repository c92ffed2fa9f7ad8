/*
 * Close-button callback that dismisses whatever dialog the activity's redeemDialog field holds at
 * the time of the tap. RedeemCodeClickListener assigns that field before wiring this listener in.
 */
package receive.sms.verification.ui.activity.main

import kotlin.jvm.internal.Lambda

internal class RedeemDialogCloseListener(val activity: MainActivity) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(unit: Any?): Any {
        // Closes the redeem dialog; the argument is ignored.
        activity.redeemDialog.dismiss()
        return Unit
    }
}
