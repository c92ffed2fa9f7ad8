// Stand-in for the Stripe Android SDK: the outcome of a PaymentSheet.
package com.stripe.android.paymentsheet

/** How the payment sheet ended. */
sealed class PaymentSheetResult {
    object Completed : PaymentSheetResult()
    object Canceled : PaymentSheetResult()
    class Failed(val error: Throwable) : PaymentSheetResult()
}
