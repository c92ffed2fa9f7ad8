/*
 * Holds a payment-creation reply read by Gson, with an optional nested data object and a message
 * that are each null when absent from the JSON.
 */
package receive.sms.verification.data.datasource.remote.entity

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CreatePaymentResponseEntity(
    @field:SerializedName("data")
    val data: Data? = null,
    @field:SerializedName("message")
    val message: String? = null
): Serializable
