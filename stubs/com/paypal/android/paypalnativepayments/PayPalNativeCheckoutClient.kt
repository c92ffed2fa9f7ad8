// Stand-in for the PayPal native checkout SDK's client: no PayPal window, no network. The buyer
// cancels (unpaid) unless a test's own call sets `PayPalNativeCheckoutClient.nextResult` or
// `nextError` first.
package com.paypal.android.paypalnativepayments

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.paypal.android.corepayments.CoreConfig
import com.paypal.android.corepayments.PayPalSDKError

/**
 * Starts a checkout and tells [listener] how it ended, on the main thread.
 * Example in a test: `PayPalNativeCheckoutClient.nextResult = PayPalNativeCheckoutResult(id, "payer")`.
 */
class PayPalNativeCheckoutClient(val application: Application, val coreConfig: CoreConfig) {
    var listener: PayPalNativeCheckoutListener? = null

    fun startCheckout(request: PayPalNativeCheckoutRequest) {
        // The request's order id is ignored, so a planted result carries whatever orderId the test
        // gave, not that of the checkout.
        val result = nextResult
        val error = nextError
        nextResult = null
        nextError = null
        listener?.onPayPalCheckoutStart()
        Handler(Looper.getMainLooper()).post {
            when {
                result != null -> listener?.onPayPalCheckoutSuccess(result)
                error != null -> listener?.onPayPalCheckoutFailure(error)
                else -> listener?.onPayPalCheckoutCanceled()
            }
        }
    }

    companion object {
        /** An approval the next checkout answers with (used once). */
        @JvmStatic
        var nextResult: PayPalNativeCheckoutResult? = null

        /** A failure the next checkout answers with (used once), when no approval is set. */
        @JvmStatic
        var nextError: PayPalSDKError? = null
    }
}
