/*
 * Adapts one object to two listener interfaces, so a single instance can be passed wherever either
 * is needed.
 */
package callbacks

import app.consent.ConsentGatheringCompleteHandler
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import dialogs.AlertMessageDialog

/**
 * One callback for two places: as the consent update's failure listener it hands the error to
 * the consent handler ([target]); as a dialog's confirm listener it dismisses the dialog.
 */
class ActionCallback(private val target: Any) : ConsentInformation.OnConsentInfoUpdateFailureListener,
    AlertMessageDialog.OnClickListener {

    /**
     * target must be a ConsentGatheringCompleteHandler on this path, or the cast throws
     * ClassCastException.
     */
    override fun onConsentInfoUpdateFailure(error: FormError) {
        (target as ConsentGatheringCompleteHandler).onConsentGatheringComplete(error)
    }

    /**
     * Ignores target, so any object serves for this use.
     */
    override fun onClick(dialog: AlertMessageDialog) {
        dialog.dismiss()
    }
}
