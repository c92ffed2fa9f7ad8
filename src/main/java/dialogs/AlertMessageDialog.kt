/*
 * Dialog whose texts and button state are kept in fields and copied into the layout once, in
 * onCreate, which runs on the first show; changes made after that are not displayed.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import receive.sms.verification.R

/**
 * A small alert: title, message and a confirm button, e.g. MainActivity's "No Internet" notice.
 * Set the texts and [confirmClickListener] before [show]; without a listener, confirm dismisses.
 */
class AlertMessageDialog(context: Context) : Dialog(context) {

    /** Hears the confirm button. */
    interface OnClickListener {
        fun onClick(dialog: AlertMessageDialog)
    }

    private var titleText: String? = null
    private var contentText: String? = null
    var confirmText: String? = null
    /**
     * Defaults to false, so the confirm button is GONE unless a caller sets this before show.
     */
    var showConfirm = false
    /**
     * Null until onCreate has run.
     */
    var confirmButton: Button? = null
    var confirmClickListener: OnClickListener? = null

    fun setTitleText(text: String) {
        titleText = text
    }

    fun setContentText(text: String) {
        contentText = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_alert_message)
        findViewById<TextView>(R.id.tvAlertTitle).text = titleText
        findViewById<TextView>(R.id.tvAlertMessage).text = contentText
        confirmButton = findViewById<Button>(R.id.btnConfirm).apply {
            text = confirmText
            visibility = if (showConfirm) View.VISIBLE else View.GONE
            // onClick returns Unit, which is not null, so with a listener set the dialog stays
            // open unless the listener dismisses it, as ActionCallback does.
            setOnClickListener { confirmClickListener?.onClick(this@AlertMessageDialog) ?: dismiss() }
        }
    }
}
