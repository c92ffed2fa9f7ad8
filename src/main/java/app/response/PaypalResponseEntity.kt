package app.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * orderId defaults to an empty string when no value is given.
 */
data class PaypalResponseEntity(
    @b_2("order_id")
    val orderId: String = ""
)
