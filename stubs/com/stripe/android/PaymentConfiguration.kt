// Stand-in for the Stripe Android SDK (not served by Maven Central here): only the members the app calls.
package com.stripe.android

import android.content.Context

/** Takes the publishable key the server's Stripe session names; nothing is sent anywhere. */
class PaymentConfiguration {
    companion object {
        /**
         * The key isn't kept, unlike Stripe's.
         */
        @JvmStatic
        fun init(context: Context, publishableKey: String) {
        }
    }
}
