package app.response

import com.google.gson.annotations.SerializedName

/**
 * One notice shown in the home screen's notification card.
 */
data class NotificationResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("message") val message: String = ""
)
