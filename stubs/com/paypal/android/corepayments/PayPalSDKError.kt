// Stand-in for the PayPal Android SDK (core payments): an error reported by the checkout.
package com.paypal.android.corepayments

class PayPalSDKError(val code: Int, val errorDescription: String) : Exception(errorDescription)
