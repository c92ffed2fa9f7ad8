/*
 * Holds a user record as Gson decodes it from JSON. Each SerializedName maps a snake_case key onto
 * a nullable private property whose null default remains when the key is absent.
 */
package receive.sms.verification.data.datasource.remote.entity

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Because userBalance is typed Any?, Gson stores whatever JSON value arrives, such as a Double for
 * a number or a map for an object.
 */
data class User(
    @SerializedName("is_admin")
    private val isAdmin: Int? = null,

    @SerializedName("user_balance")
    private val userBalance: Any? = null,

    @SerializedName("user_coins")
    private val userCoins: Int? = null,

    @SerializedName("balance")
    private val balance: String? = null,

    @SerializedName("login_type")
    private val loginType: String? = null,

    @SerializedName("coins")
    private val coins: Int? = null,

    @SerializedName("created_at")
    private val createdAt: String? = null,

    @SerializedName("id")
    private val id: Int? = null,

    @SerializedName("time_zone")
    private val timeZone: String? = null,

    @SerializedName("remember_token")
    private val rememberToken: String? = null,

    @SerializedName("email")
    private val email: String? = null,

    @SerializedName("is_claimed")
    private val isClaimed: Boolean? = null
) : Serializable
