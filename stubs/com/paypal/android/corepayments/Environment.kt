// Stand-in for the PayPal Android SDK (core payments): the environments.
package com.paypal.android.corepayments

enum class Environment { LIVE, SANDBOX }
