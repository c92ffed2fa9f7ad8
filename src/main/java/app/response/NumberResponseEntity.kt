/*
 * Gson-mapped record of one phone number from the server, with its display forms, online and
 * unlock flags, coin cost, country and message count.
 */
package app.response

import com.google.gson.annotations.SerializedName
import receive.sms.verification.data.model.Country

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and keys
 * missing from the JSON keep these defaults.
 */
data class NumberResponseEntity(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("number")
    val number: String = "",
    @SerializedName("number_formatted")
    val numberFormatted: String = "",
    @SerializedName("is_online")
    val isOnline: Boolean = false,
    @SerializedName("coins")
    val coins: Int = 0,
    @SerializedName("country")
    val country: Country? = null,
    @SerializedName("is_unlocked")
    val isUnlocked: Boolean = false,
    @SerializedName("is_new")
    val isNew: Boolean = false,
    @SerializedName("active_since")
    val activeSince: String = "",
    @SerializedName("messages_count")
    val messagesCount: Int = 0,
    @SerializedName("country_id")
    val countryId: Int? = 0
)
