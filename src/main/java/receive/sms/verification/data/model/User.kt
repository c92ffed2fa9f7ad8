/*
 * Holds a user record where every field but id has a default. Only balance can change after
 * construction.
 */
package receive.sms.verification.data.model

import java.io.Serializable

data class User(
    val id: Int? = null,
    val originalId: Int = 0,
    val loginType: String = "email",
    val fullName: String = "",
    val phoneNumber: String = "",
    val email: String = "",
    val coins: Int = 0,
    val isClaimed: Boolean = false,
    var balance: Double = 0.0
): Serializable
