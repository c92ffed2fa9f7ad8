/*
 * Pairs the nested response and user objects of a reply, and Gson leaves each one null when its
 * key is missing.
 */
package receive.sms.verification.data.datasource.remote.entity

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Data(
    @field:SerializedName("response")
    val response: Response? = null,
    @field:SerializedName("user")
    val user: User? = null
): Serializable
