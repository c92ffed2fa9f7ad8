/*
 * Gson shapes for a private order's messages reply, Serializable so the content can travel in a
 * Bundle.
 */
package app.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The SMS of a private order; data stays null until one has arrived.
 */
data class PrivateMessagesResponse(
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: MessageContent? = null
)

/**
 * One received SMS of an order: the code the service sent and the whole text.
 */
data class MessageContent(@SerializedName("message") val message: Sms) : Serializable {
    /**
     * With every parameter defaulted, Kotlin adds a no-argument constructor, so Gson leaves a
     * field missing from the JSON as an empty string.
     */
    data class Sms(@SerializedName("code") val code: String = "", @SerializedName("text") val text: String = "") : Serializable
}
