/*
 * Holds the order id the server returns for a PayPal payment.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class PaypalResponseEntity(
    @SerializedName("order_id")
    val orderId: String = ""
)
