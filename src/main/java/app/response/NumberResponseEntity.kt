package app.response

import com.google.gson.annotations.SerializedName as b_2
import receive.sms.verification.data.model.Country

/**
 * Every field has a default, so it can be built with no arguments; countryId alone is nullable yet
 * defaults to 0.
 */
data class NumberResponseEntity(
    @b_2("id")
    val id: Int = 0,
    @b_2("number")
    val number: String = "",
    @b_2("number_formatted")
    val numberFormatted: String = "",
    @b_2("is_online")
    val isOnline: Boolean = false,
    @b_2("coins")
    val coins: Int = 0,
    @b_2("country")
    val country: Country? = null,
    @b_2("is_unlocked")
    val isUnlocked: Boolean = false,
    @b_2("is_new")
    val isNew: Boolean = false,
    @b_2("active_since")
    val activeSince: String = "",
    @b_2("messages_count")
    val messagesCount: Int = 0,
    @b_2("country_id")
    val countryId: Int? = 0
)
