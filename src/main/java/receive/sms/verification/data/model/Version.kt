/*
 * Pairs a version's numeric id with its name in a Serializable value.
 */
package receive.sms.verification.data.model

import java.io.Serializable

data class Version(
    val id: Int = 0,
    val name: String = ""
) : Serializable
