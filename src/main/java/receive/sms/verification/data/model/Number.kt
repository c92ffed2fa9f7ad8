package receive.sms.verification.data.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b_2

/**
 * Most fields are var and all feed equals and hashCode. Changing one while the instance is a hash
 * set element or map key breaks lookup.
 */
data class Number(
    @b_2("id")
    private val id: Int? = null,

    @b_2("country_id")
    val countryId: Int? = 0,

    @b_2("original_id")
    val originalId: Int = 0,

    @b_2("number")
    var number: String = "",

    @b_2("number_formatted")
    var numberFormatted: String = "",

    @b_2("is_online")
    var isOnline: Boolean = false,

    @b_2("coins")
    var coins: Int = 0,

    @b_2("is_unlocked")
    var isUnlocked: Boolean = false,

    @b_2("is_new")
    var isNew: Boolean = false,

    @b_2("active_since")
    var activeSince: String = "",

    @b_2("messages_count")
    var messagesCount: Int = 0,

    val country: Country? = null
) : Serializable
