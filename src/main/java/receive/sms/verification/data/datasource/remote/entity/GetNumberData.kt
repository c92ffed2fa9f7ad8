/*
 * Carries one number order as Gson reads it from JSON, matching keys by SerializedName rather than
 * by the Kotlin property names. Because no parameter has a default, the class has no no-arg
 * constructor, so Gson builds it without running the constructor, and a missing key can leave a
 * non-null property null at runtime. price and userRemainingBalance stay text, while fiveSimePrice
 * is parsed as a Double.
 */
package receive.sms.verification.data.datasource.remote.entity

import java.io.Serializable
import java.util.Date

import com.google.gson.annotations.SerializedName

data class GetNumberData(
    @field:SerializedName("number")
    var number: String,

    @field:SerializedName("price")
    var price: String,

    @field:SerializedName("five_sime_price")
    var fiveSimePrice: Double,

    @field:SerializedName("user_remaining_balance")
    var userRemainingBalance: String,

    @field:SerializedName("expires_in")
    var expiresIn: String,

    @field:SerializedName("operator")
    var operator: String,

    @field:SerializedName("country")
    var country: String,

    @field:SerializedName("product")
    var product: String,

    @field:SerializedName("status")
    var status: String,

    @field:SerializedName("order_id")
    var orderId: Long,

    @field:SerializedName("created_at")
    var createdAt: Date,

    @field:SerializedName("expires")
    var expires: Date
): Serializable
