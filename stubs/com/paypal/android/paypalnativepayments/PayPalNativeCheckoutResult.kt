// Stand-in for the PayPal native checkout SDK: an approved checkout.
package com.paypal.android.paypalnativepayments

class PayPalNativeCheckoutResult(val orderId: String?, val payerId: String?)
