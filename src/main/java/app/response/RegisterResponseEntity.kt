package app.response

import com.google.gson.annotations.SerializedName as b_2
import receive.sms.verification.data.model.User

/**
 * user defaults to User(0), so a no-argument instance still has a user.
 */
data class RegisterResponseEntity(
    @b_2("access_token")
    val accessToken: String = "",
    @b_2("token_type")
    val tokenType: String = "",
    @b_2("user")
    val user: User = User(0),
    @b_2("message")
    val message: String = ""
)
