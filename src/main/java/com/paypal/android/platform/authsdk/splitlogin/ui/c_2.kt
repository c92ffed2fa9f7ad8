/*
 * Dispatches a view click to one of five receivers picked by code a, casting b to the type that
 * code expects. Codes 0 to 3 pass b and the clicked view to static methods, while any other code
 * forwards the click to the slider's host activity.
 */
package com.paypal.android.platform.authsdk.splitlogin.ui

import android.view.View
import com.paypal.pyplcheckout.ui.utils.DialogMaker
import com.stripe.android.paymentsheet.ui.BaseSheetActivity
import com.stripe.android.view.PaymentMethodsAdapter
import receive.sms.verification.ui.activity.slider.SliderActivity
import receive.sms.verification.ui.fragment.slider.SliderOneFragment

/** Routes clicks to the handler selected by [a]. */
class c_2(
    @JvmField val a: Int,
    @JvmField val b: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (a) {
            0 -> SplitLoginFragment.m(b as SplitLoginFragment, view)
            1 -> DialogMaker.m(b as DialogMaker, view)
            2 -> BaseSheetActivity.G(b as BaseSheetActivity, view)
            3 -> PaymentMethodsAdapter.d(b as PaymentMethodsAdapter, view)
            else -> {
                val fragment = b as SliderOneFragment
                // as? gives null when the fragment is detached or hosted by another activity type,
                // and the safe call then skips onNextClick rather than throwing.
                val activity = fragment.activity as? SliderActivity
                activity?.onNextClick()
            }
        }
    }
}
