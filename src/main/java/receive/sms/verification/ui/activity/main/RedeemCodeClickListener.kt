/*
 * Drawer handler that inflates the redeem-code layout, binds its six child views by hand and shows
 * them in a full-screen dialog. The binding and the dialog are written to activity fields, which
 * RedeemDialogCloseListener and RedeemResultObserver later read through the activity. The redeem
 * button sends submits to the activity's submitRedeemCode. The close button goes through an
 * RxBinding click stream throttled to two seconds. If any view is missing, the build stops with an
 * exception that names that view's resource, and neither field is assigned.
 */
package receive.sms.verification.ui.activity.main

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBindings
import app.callbacks.WelcomeTagDispatcher
import receive.sms.verification.databinding.DialogRedeemCodeBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import receive.sms.verification.R

/**
 * Builds and shows the redeem-code dialog on every click, replacing the dialog and binding stored
 * on the activity.
 */
internal class RedeemCodeClickListener(private val activity: MainActivity) : (Unit) -> Unit {
  public override fun invoke(click: Unit) {
    val context: MainActivity = activity.self
    // The layout is inflated with a null parent, so its root gets no container layout params. The
    // dialog window is sized with setLayout below instead.
    val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_redeem_code, null)
    // Id of the view being looked up, reported when it is missing
    var viewId: Int = R.id.btnRedeemCode
    // Views are looked up in a fixed order; the first missing one ends the chain and is the one
    // reported below.
    val btnRedeemCode: AppCompatButton? = ViewBindings.findChildViewById(view, R.id.btnRedeemCode)
    if (btnRedeemCode != null) {
      viewId = R.id.etRedeemCode
      val etRedeemCode: EditText? = ViewBindings.findChildViewById(view, R.id.etRedeemCode)
      if (etRedeemCode != null) {
        viewId = R.id.flRedeemCode
        val flRedeemCode: FrameLayout? = ViewBindings.findChildViewById(view, R.id.flRedeemCode)
        if (flRedeemCode != null) {
          viewId = R.id.ibClose
          val ibClose: ImageButton? = ViewBindings.findChildViewById(view, R.id.ibClose)
          if (ibClose != null) {
            viewId = R.id.redeemCodeProgress
            val redeemCodeProgress: CircularProgressIndicator? = ViewBindings.findChildViewById(view, R.id.redeemCodeProgress)
            if (redeemCodeProgress != null) {
              viewId = R.id.tvError
              val tvError: TextView? = ViewBindings.findChildViewById(view, R.id.tvError)
              if (tvError != null) {
                // The root cast assumes the layout's root is a ScrollView; any other root throws
                // ClassCastException.
                activity.dialogRedeemCodeBinding = DialogRedeemCodeBinding(view as ScrollView, btnRedeemCode, etRedeemCode, flRedeemCode, ibClose, redeemCodeProgress, tvError)
                // A new Dialog is built on every click and stored in redeemDialog. The Dialog that
                // redeemDialog held before is not touched by this code.
                activity.redeemDialog = Dialog(context)
                activity.redeemDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                activity.redeemDialog.setContentView(activity.dialogRedeemCodeBinding.rootView)
                // Full-screen size with a transparent background, so only the inflated layout is
                // visible.
                activity.redeemDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                activity.redeemDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Outside taps and the back button both cancel the dialog.
                activity.redeemDialog.setCanceledOnTouchOutside(true)
                activity.redeemDialog.setCancelable(true)
                activity.redeemDialog.show()
                // The submit button has no throttle, unlike the close button below. Every tap
                // calls submitRedeemCode.
                activity.dialogRedeemCodeBinding.btnRedeemCode.setOnClickListener { activity.submitRedeemCode() }
                val closeButton: ImageButton = activity.dialogRedeemCodeBinding.ibClose
                // throttleFirst lets the first tap through and drops further taps for two seconds,
                // so a quick double tap reaches RedeemDialogCloseListener only once. That listener
                // is wrapped in WelcomeTagDispatcher, built with 1.
                closeButton.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe(WelcomeTagDispatcher(1, RedeemDialogCloseListener(
                    activity)))
                // The drawer closes only once the dialog is shown; a missing view throws first and
                // leaves it open.
                activity.closeDrawer()
                return
              }
            }
          }
        }
      }
    }
    // The full resource name, e.g. "receive.sms.verification:id/tvError", makes the message
    // identify the view.
    val missingId: String = view.getResources().getResourceName(viewId)
    // This line is reached only when a lookup returned null. At that point viewId still holds the
    // id of the view that was missing.
    throw NullPointerException(
        "Missing required view with ID: ".plus(missingId))
  }
}
