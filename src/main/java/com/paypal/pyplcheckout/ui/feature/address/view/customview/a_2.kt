/*
 * Lets one Observer serve several receivers: code a picks the type that b is cast to and the
 * static method that gets each changed value. Codes 0 to 6 cast the value to a nullable type and
 * pass it on even when it is null, while any other code treats b as a one-argument lambda. A value
 * of the wrong type for the chosen code throws ClassCastException inside onChanged.
 */
package com.paypal.pyplcheckout.ui.feature.address.view.customview

import androidx.lifecycle.Observer
import com.paypal.pyplcheckout.common.events.model.ContingencyEventsModel
import com.paypal.pyplcheckout.ui.feature.address.viewmodel.CountryPickerState
import com.paypal.pyplcheckout.ui.feature.billingagreements.view.customview.PayPalBillingAgreementsToggle
import com.paypal.pyplcheckout.ui.feature.home.customviews.PayPalContinueButton
import com.paypal.pyplcheckout.ui.feature.home.customviews.PayPalCurrencyConversionView
import com.paypal.pyplcheckout.ui.feature.home.customviews.availablebalance.AvailablePpBalanceView
import com.stripe.android.paymentsheet.PaymentSheetActivity
import com.stripe.android.ui.core.Amount
import com.stripe.android.view.PaymentFlowActivity
import lambdas.OneArgLambda

/** Forwards `onChanged` to the handler selected by [a]. */
class a_2(
    @JvmField val a: Int,
    @JvmField val b: Any
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (a) {
            // Nullable casts let a null emission reach the handler instead of failing at the cast.
            0 -> PayPalCountryPickerBody.c(b as PayPalCountryPickerBody, value as CountryPickerState?)
            1 -> PayPalBillingAgreementsToggle.d(b as PayPalBillingAgreementsToggle, value as ContingencyEventsModel?)
            2 -> PayPalContinueButton.p(b as PayPalContinueButton, value as Boolean?)
            3 -> PayPalCurrencyConversionView.c(b as PayPalCurrencyConversionView, value as Boolean?)
            4 -> AvailablePpBalanceView.g(b as AvailablePpBalanceView, value as Boolean?)
            5 -> PaymentSheetActivity.J(b as PaymentSheetActivity, value as Amount?)
            6 -> PaymentFlowActivity.B(b as PaymentFlowActivity, value as Result<*>?)
            else -> {
                val action = b as OneArgLambda
                // Unlike codes 0 to 6, this branch drops null emissions, so the lambda only ever
                // receives non-null values.
                if (value != null) {
                    action.invoke(value)
                }
            }
        }
    }
}
