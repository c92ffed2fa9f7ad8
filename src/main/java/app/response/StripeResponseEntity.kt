package app.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four fields default to empty strings when not given.
 */
data class StripeResponseEntity(
    @b_2("payment_intent")
    val paymentIntent: String = "",
    @b_2("ephemeral_key")
    val ephemeralKey: String = "",
    @b_2("customer")
    val customer: String = "",
    @b_2("publishable_key")
    val publishableKey: String = ""
)
