/*
 * Gson-mapped record of one private number order: the number, its owner, operator, country,
 * product, status, prices and expiry.
 */
package app.response

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * No parameter has a default, so every key is expected; createdAt and updatedAt are Date, while
 * expires and createdTime stay raw strings.
 */
data class PrivateNumberData(
    @SerializedName("id") val id: Int,
    @SerializedName("number") val number: String,
    @SerializedName("user_id") val userId: Long,
    @SerializedName("order_id") val orderId: String,
    @SerializedName("operator") val operator: String,
    @SerializedName("country") val country: String,
    @SerializedName("product") val product: String,
    @SerializedName("status") val status: String,
    @SerializedName("price") val price: String,
    @SerializedName("five_sim_price") val fiveSimPrice: String,
    @SerializedName("expires") val expires: String,
    @SerializedName("created_time") val createdTime: String,
    @SerializedName("created_at") val createdAt: Date,
    @SerializedName("updated_at") val updatedAt: Date
)
