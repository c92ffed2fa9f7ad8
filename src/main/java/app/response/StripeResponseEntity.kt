/*
 * Carries what a Stripe payment sheet is set up with: payment intent, ephemeral key, customer and
 * publishable key, each empty when absent.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class StripeResponseEntity(
    @SerializedName("payment_intent")
    val paymentIntent: String = "",
    @SerializedName("ephemeral_key")
    val ephemeralKey: String = "",
    @SerializedName("customer")
    val customer: String = "",
    @SerializedName("publishable_key")
    val publishableKey: String = ""
)
