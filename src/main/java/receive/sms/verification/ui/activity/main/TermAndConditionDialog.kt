/*
 * Shows terms and conditions from a bundled HTML asset in a WebView inside an AlertDialog.
 * onCreateDialog builds the view, and onStart then widens the window and makes the dialog
 * non-cancelable. Because the close icon only calls the listener, the host must dismiss the dialog
 * from onAction.
 */
package receive.sms.verification.ui.activity.main

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import receive.sms.verification.R

class TermAndConditionDialog : DialogFragment() {
    /**
     * Set this before the close icon is tapped; while it is null, a tap does nothing.
     */
    var listener: Listener? = null

    companion object {
        @JvmField
        val DEFAULT_STYLE = 0
    }

    // Interface to handle user interaction
    interface Listener {
        fun onAction()
    }

    // Create the dialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        // Get the layout inflater
        val inflater = requireActivity().layoutInflater

        // Inflate the layout for the dialog
        val view = inflater.inflate(R.layout.dialog_term_and_condition, null)
        builder.setView(view)
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { listener?.onAction() }
        val webView = view.findViewById<WebView>(R.id.webView)
        webView.loadUrl("file:///android_asset/term_and_condition.html")
        return builder.create()
    }

    // Sizing the dialog to 98% of the screen width
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window
            // For example, a width of 1080 px gives 1058.4, which toInt truncates to 1058.
            val width = (resources.displayMetrics.widthPixels * 0.98).toInt()
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            window!!.setLayout(width, height)
            // This runs on every start, so the back button and outside taps never close the
            // dialog.
            dialog!!.setCancelable(false)
        }
    }
}
