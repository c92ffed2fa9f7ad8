package app.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * One SMS received by a free number, e.g. Message(1, "Your code is 1234", "2 min ago", "WhatsApp").
 */
data class Message(
    @b_2("id") val id: Int = 0,
    @b_2("text") val text: String = "",
    @b_2("time") val time: String = "",
    @b_2("originator") val originator: String = ""
)
