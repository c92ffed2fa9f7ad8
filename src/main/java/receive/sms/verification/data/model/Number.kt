/*
 * Describes a phone number that Gson decodes from snake_case JSON keys. Every constructor
 * parameter has a default, so a key missing from the JSON leaves that default in place.
 */
package receive.sms.verification.data.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * country has no SerializedName, so Gson matches it by its own name. id is private, while the
 * other fields can be read from outside.
 */
data class Number(
    @SerializedName("id")
    private val id: Int? = null,

    @SerializedName("country_id")
    val countryId: Int? = 0,

    @SerializedName("original_id")
    val originalId: Int = 0,

    @SerializedName("number")
    var number: String = "",

    @SerializedName("number_formatted")
    var numberFormatted: String = "",

    @SerializedName("is_online")
    var isOnline: Boolean = false,

    @SerializedName("coins")
    var coins: Int = 0,

    @SerializedName("is_unlocked")
    var isUnlocked: Boolean = false,

    @SerializedName("is_new")
    var isNew: Boolean = false,

    @SerializedName("active_since")
    var activeSince: String = "",

    @SerializedName("messages_count")
    var messagesCount: Int = 0,

    val country: Country? = null
) : Serializable
