/*
 * Version record from the server, holding an id and a name that default to 0 and empty.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class VersionResponseEntity(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = ""
)
