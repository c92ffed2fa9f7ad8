package app.response

import com.google.gson.annotations.SerializedName
import receive.sms.verification.data.model.User

/**
 * user defaults to User(0), so a no-argument instance still has a user.
 */
data class RegisterResponseEntity(
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("token_type")
    val tokenType: String = "",
    @SerializedName("user")
    val user: User = User(0),
    @SerializedName("message")
    val message: String = ""
)
