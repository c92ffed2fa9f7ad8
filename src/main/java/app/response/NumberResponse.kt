package app.response

import com.google.gson.annotations.SerializedName
import receive.sms.verification.data.datasource.remote.entity.GetNumberData

/**
 * Reply to buying a private number: the order, or only a message when none could be had.
 */
data class NumberResponse(
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: GetNumberData? = null
) {
    /** The message under the name the messages screen reads. */
    val errorMessage: String? get() = message
}
