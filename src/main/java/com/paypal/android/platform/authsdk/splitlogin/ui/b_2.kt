/*
 * Dispatches a view click to one of four receivers picked by code a. Because b is typed Any,
 * whether a matches b's real type is checked only by the cast when the click arrives.
 */
package com.paypal.android.platform.authsdk.splitlogin.ui

import android.view.View
import com.paypal.pyplcheckout.ui.feature.home.customviews.LinkTextView
import com.stripe.android.view.PaymentMethodsAdapter
import receive.sms.verification.util.ReviewAlertDialog

/** Routes clicks to the handler selected by [a]. */
class b_2(
    @JvmField val a: Int,
    @JvmField val b: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (a) {
            0 -> SplitLoginFragment.k(b as SplitLoginFragment, view)
            1 -> LinkTextView.g(b as LinkTextView, view)
            2 -> PaymentMethodsAdapter.b(b as PaymentMethodsAdapter, view)
            else -> {
                val dialog = b as ReviewAlertDialog
                // Any code other than 0, 1 or 2 lands here, so b must then be a ReviewAlertDialog;
                // a null listener makes the click do nothing.
                dialog.listener?.onRate()
            }
        }
    }
}
