// Stand-in for the PayPal native checkout SDK: the checkout's callbacks.
package com.paypal.android.paypalnativepayments

import com.paypal.android.corepayments.PayPalSDKError

interface PayPalNativeCheckoutListener {
    fun onPayPalCheckoutStart()
    fun onPayPalCheckoutSuccess(result: PayPalNativeCheckoutResult)
    fun onPayPalCheckoutFailure(error: PayPalSDKError)
    fun onPayPalCheckoutCanceled()
}
