package app.response

import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

/**
 * No field has a default or is nullable; createdTime stays text, while createdAt and updatedAt are
 * Date values.
 */
data class PrivateNumberData(
    @b_2("id") val id: Int,
    @b_2("number") val number: String,
    @b_2("user_id") val userId: Long,
    @b_2("order_id") val orderId: String,
    @b_2("operator") val operator: String,
    @b_2("country") val country: String,
    @b_2("product") val product: String,
    @b_2("status") val status: String,
    @b_2("price") val price: String,
    @b_2("five_sim_price") val fiveSimPrice: String,
    @b_2("expires") val expires: String,
    @b_2("created_time") val createdTime: String,
    @b_2("created_at") val createdAt: Date,
    @b_2("updated_at") val updatedAt: Date
)
