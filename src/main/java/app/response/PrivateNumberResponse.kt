package app.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are required; data holds the PrivateNumberData records.
 */
data class PrivateNumberResponse(
    @b_2("message") val message: String,
    @b_2("data") val data: List<PrivateNumberData>
)
