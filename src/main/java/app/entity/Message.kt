package app.entity

import com.google.gson.annotations.SerializedName

/**
 * One SMS received by a free number, e.g. Message(1, "Your code is 1234", "2 min ago", "WhatsApp").
 */
data class Message(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("text") val text: String = "",
    @SerializedName("time") val time: String = "",
    @SerializedName("originator") val originator: String = ""
)
