// Stand-in for the Stripe Android SDK's PaymentSheet: no card form, no network. It answers
// Canceled unless a test's own call sets `PaymentSheet.nextResult` first.
package com.stripe.android.paymentsheet

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

/**
 * Presents a payment and reports its end to [callback] on the main thread, like the SDK does.
 * Example in a test: `PaymentSheet.nextResult = PaymentSheetResult.Completed`.
 */
class PaymentSheet(
    private val fragment: Fragment,
    private val callback: (PaymentSheetResult) -> Unit
) {
    class CustomerConfiguration(val id: String, val ephemeralKeySecret: String)

    class Configuration(
        val merchantDisplayName: String,
        val customer: CustomerConfiguration? = null
    )

    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration?) {
        /**
         * The client secret and configuration are ignored; Stripe's sheet confirms that payment
         * intent.
         */
        val result = nextResult ?: PaymentSheetResult.Canceled
        nextResult = null
        Handler(Looper.getMainLooper()).post { callback(result) }
    }

    companion object {
        /** The result the next presented sheet answers with (used once); null means Canceled. */
        @JvmStatic
        var nextResult: PaymentSheetResult? = null
    }
}
