/*
 * Wraps a server message together with the list of private number records.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class PrivateNumberResponse(
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<PrivateNumberData>
)
