// Stand-in for the PayPal native checkout SDK: a checkout of a server-made order.
package com.paypal.android.paypalnativepayments

class PayPalNativeCheckoutRequest(val orderId: String)
