/*
 * Shows a modal alert whose title, description and image resource come from the fragment arguments
 * "title", "description" and "image", using the dialog_payment_success layout. A caller may set
 * listener; the close icon dismisses the dialog and then calls it. onStart runs after the dialog
 * exists and sets its window width to 85 percent of the screen. Missing arguments fall back to
 * empty text and image resource 0.
 */
package receive.sms.verification.ui.fragment.top_up_balance

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import receive.sms.verification.R

class PaymentSuccessDialog : DialogFragment() {

    /**
     * Called once per close-icon click, after dismiss(); when null, the click only closes the
     * dialog.
     */
    var listener: CloseListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val title = arguments?.getString("title") ?: ""
        val description = arguments?.getString("description") ?: ""
        // Both a missing arguments bundle and a bundle without "image" give 0, because
        // Bundle.getInt returns 0 for an absent key.
        var image = arguments?.getInt("image") ?: defaultValue

        val builder = AlertDialog.Builder(activity)
        val inflater = requireActivity().layoutInflater
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        val view = inflater.inflate(R.layout.dialog_payment_success, null)

        builder.setView(view)

        // Set up the views
        val tvAlertTitle = view.findViewById<TextView>(R.id.tvAlertTitle)
        tvAlertTitle.text = title
        // Set up the views
        val tvAlertDesc = view.findViewById<TextView>(R.id.tvAlertDesc)
        tvAlertDesc.text = description
        val ivLogo = view.findViewById<ImageView>(R.id.ivLogo)
        ivLogo.setImageResource(image)
        val btnClose = view.findViewById<ImageView>(R.id.ivClose)

        // The close icon closes the dialog and then tells the listener.
        btnClose.setOnClickListener {
            dismiss()
            listener?.onClose()
        }

        return builder.create()
    }

    fun interface CloseListener {
        fun onClose()
    }

    companion object {
        /**
         * Fallback image resource id used when no arguments bundle was passed.
         */
        const val defaultValue = 0
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // For example, a screen 1080 px wide gives (1080 * 0.85).toInt() = 918 px; the height
            // wraps the content. This runs after super.onStart(), which shows the dialog.
            val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
            dialog.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            // Back press and outside taps are ignored, so the dialog only closes by its close icon.
            dialog.setCancelable(false)
        }
    }

}
