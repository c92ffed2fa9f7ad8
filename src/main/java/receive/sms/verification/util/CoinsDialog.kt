/*
 * Shows a full-screen dialog with no title, a message and a button label supplied by the caller.
 * Its button closes the dialog and calls navigateToNumbers on the hosting activity.
 * showNoEnoughCoinsDialog inflates the layout and throws a NullPointerException if either required
 * view is missing, then shows the dialog and wires the button. The activity given to the
 * constructor must be a MainActivity, because the click handler casts the stored context to that
 * type.
 */
package receive.sms.verification.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import receive.sms.verification.R
import receive.sms.verification.ui.activity.main.MainActivity

class CoinsDialog(activity: FragmentActivity, val message: String, val buttonText: String)  {
    val context: Context = activity

    @SuppressLint("SetTextI18n", "CheckResult")
    fun showNoEnoughCoinsDialog() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_no_enough_coins, null)
        // When a view is missing, the exception message holds the full resource name of the ID, so
        // a layout mismatch shows up at once.
        val btnDismiss = view.findViewById<AppCompatButton>(R.id.btnDismiss)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btnDismiss)))
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvMessage)))
        val alert: Dialog = Dialog(context)
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.setContentView(view)
        // Filling the screen on both axes with a transparent background lets the inflated layout
        // draw its own frame.
        alert.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.setCanceledOnTouchOutside(true)
        alert.setCancelable(true)
        alert.show()
        tvMessage.text = message
        btnDismiss.text = buttonText
        // throttleFirst keeps only the first click in any two-second window, so quick repeated
        // taps cause a single dismiss and a single navigation. The cast below throws
        // ClassCastException for any activity that is not a MainActivity.
        btnDismiss.clicks().throttleFirst(2, TimeUnit.SECONDS).subscribe {
            alert.dismiss()
            (context as MainActivity).navigateToNumbers()
        }
    }
}
