/*
 * A dialog shows a title, description and image taken from its arguments, with a close icon and an
 * update button that calls SessionOps.openUpdate. onCreateDialog inflates the custom view and
 * fills it. onStart runs after the dialog exists, then widens its window and makes it
 * non-cancelable.
 */
package receive.sms.verification.ui.activity.main

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import receive.sms.verification.R
import app.core.SessionOps

class ForceUpdateDialog : DialogFragment() {

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // If the arguments or a key are absent, the text falls back to empty and the image ID to
        // 0.
        val title = arguments?.getString("title") ?: ""
        val description = arguments?.getString("description") ?: ""
        val imageId = arguments?.getInt("image") ?: 0

        val builder = AlertDialog.Builder(activity)
        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_force_update, null)
        builder.setView(dialogView)

        dialogView.findViewById<TextView>(R.id.tvAlertTitle).text = title
        dialogView.findViewById<TextView>(R.id.tvAlertDesc).text = description
        dialogView.findViewById<ImageView>(R.id.ivLogo).setImageResource(imageId)
        dialogView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // This listener only opens the update and does not dismiss, so the dialog stays on screen
        // afterwards.
        dialogView.findViewById<AppCompatButton>(R.id.btnUpdateApp).setOnClickListener {
            SessionOps.openUpdate(requireActivity())
        }
        return builder.create()
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        if (dialog != null) {
            // Width is 98% of the screen, e.g. 1080 px × 0.98 = 1058.4, truncated to 1058; height
            // wraps the content.
            val width = (resources.displayMetrics.widthPixels * 0.98).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.window!!.setLayout(width, height)
            // Back presses and outside touches no longer close the dialog, which leaves the close
            // icon as the only way to dismiss it.
            dialog.setCancelable(false)
        }
    }
}
