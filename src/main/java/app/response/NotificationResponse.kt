package app.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * One notice shown in the home screen's notification card.
 */
data class NotificationResponse(
    @b_2("id") val id: Int = 0,
    @b_2("message") val message: String = ""
)
