package receive.sms.verification.data.datasource.remote.entity

import java.io.Serializable

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are private, so outside code cannot read them. userBalance is Any?, so Java
 * serialization fails at runtime if it holds a non-Serializable value.
 */
data class User(
    @b_2("is_admin")
    private val isAdmin: Int? = null,

    @b_2("user_balance")
    private val userBalance: Any? = null,

    @b_2("user_coins")
    private val userCoins: Int? = null,

    @b_2("balance")
    private val balance: String? = null,

    @b_2("login_type")
    private val loginType: String? = null,

    @b_2("coins")
    private val coins: Int? = null,

    @b_2("created_at")
    private val createdAt: String? = null,

    @b_2("id")
    private val id: Int? = null,

    @b_2("time_zone")
    private val timeZone: String? = null,

    @b_2("remember_token")
    private val rememberToken: String? = null,

    @b_2("email")
    private val email: String? = null,

    @b_2("is_claimed")
    private val isClaimed: Boolean? = null
) : Serializable
