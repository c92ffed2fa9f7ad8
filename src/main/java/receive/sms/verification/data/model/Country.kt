/*
 * Describes a country as a Serializable value; only id may be null.
 */
package receive.sms.verification.data.model

import java.io.Serializable

data class Country(
    val id: Int? = null,
    val originalId: Int = 0,
    val name: String = "",
    val image: String = "",
) : Serializable
