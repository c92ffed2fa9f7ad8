// Stand-in for the PayPal Android SDK (core payments): the configuration, in the one-argument form the app calls.
package com.paypal.android.corepayments

class CoreConfig(val environment: Environment)
