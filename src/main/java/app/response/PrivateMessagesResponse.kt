package app.response

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * The SMS of a private order; data stays null until one has arrived.
 */
data class PrivateMessagesResponse(
    @b_2("message") val message: String? = null,
    @b_2("data") val data: MessageContent? = null
)

/**
 * One received SMS of an order: the code the service sent and the whole text.
 */
data class MessageContent(@b_2("message") val message: Sms) : Serializable {
    data class Sms(@b_2("code") val code: String = "", @b_2("text") val text: String = "") : Serializable
}
