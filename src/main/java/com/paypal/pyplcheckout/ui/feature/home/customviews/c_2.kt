/*
 * Dispatches a view click to one of three receivers picked by code a, casting b to the type that
 * code expects. The fallback branch forwards the click to onSkipClick on the slider fragment's
 * hosting activity.
 */
package com.paypal.pyplcheckout.ui.feature.home.customviews

import android.view.View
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
            0 -> PayPalCryptoCurrencyConversionView.a(b as PayPalCryptoCurrencyConversionView, view)
            1 -> PaymentMethodsAdapter.a(b as PaymentMethodsAdapter, view)
            else -> {
                val fragment = b as SliderOneFragment
                // When the fragment is detached or hosted by another activity type, activity is
                // null and the skip click is ignored.
                val activity = fragment.activity as? SliderActivity
                activity?.onSkipClick()
            }
        }
    }
}
