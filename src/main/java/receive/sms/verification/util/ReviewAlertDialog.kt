/*
 * Shows a rating prompt as a DialogFragment. Its close and rating icons only notify an optional
 * RatingListener, and neither click dismisses the dialog, so the listener decides what happens
 * next. Taps do nothing while listener is null, so it should be assigned before the dialog is
 * shown. onStart resizes the window once the dialog exists.
 */
package receive.sms.verification.util

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import receive.sms.verification.R

class ReviewAlertDialog : DialogFragment() {

    var listener: RatingListener? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_rating, null)
        builder.setView(view)

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            listener?.onDismiss()
        }
        view.findViewById<ImageView>(R.id.ivRating).setOnClickListener {
            listener?.onRate()
        }

        return builder.create()
    }

    override fun onStart() {
        super.onStart()

        if (dialog != null) {
            val dialog = dialog!!
            val window = dialog.window!!
            // The width is 85% of the screen width, so a 1080 px wide screen gives 918 px, and the
            // height wraps the content.
            val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT

            window.setLayout(width, height)
        }
    }

    interface RatingListener {
        fun onRate()
        fun onDismiss()
    }

    companion object {
        const val DEFAULT_VALUE = 0;
    }
}
