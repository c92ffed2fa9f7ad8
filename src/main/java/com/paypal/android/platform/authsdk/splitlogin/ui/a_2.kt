/*
 * Dispatches a view click to one of three receivers picked by the integer code a. Each branch
 * casts the shared receiver b to the type that code expects, so pairing a code with the wrong
 * receiver throws ClassCastException only when the view is clicked.
 */
package com.paypal.android.platform.authsdk.splitlogin.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.stripe.android.paymentsheet.PaymentSheetAddPaymentMethodFragment
import receive.sms.verification.util.ReviewAlertDialog

/** Routes clicks to the handler selected by [a]. */
class a_2(
    @JvmField val b: Fragment,
    @JvmField val a: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (a) {
            0 -> SplitLoginFragment.l(b as SplitLoginFragment, view)
            1 -> PaymentSheetAddPaymentMethodFragment.q(b as PaymentSheetAddPaymentMethodFragment, view)
            else -> {
                val dialog = b as ReviewAlertDialog
                // The safe call turns the click into a no-op while the dialog has no listener
                // attached.
                dialog.listener?.onDismiss()
            }
        }
    }
}
