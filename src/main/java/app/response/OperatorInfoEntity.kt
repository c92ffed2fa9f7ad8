package app.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * cost and count have no defaults; only rate may be null.
 */
data class OperatorInfoEntity(
    @b_2("cost")
    val cost: String,
    @b_2("count")
    val count: Int,
    @b_2("rate")
    val rate: Double?
)
