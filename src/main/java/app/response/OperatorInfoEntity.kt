package app.response

import com.google.gson.annotations.SerializedName

/**
 * cost and count have no defaults; only rate may be null. Read through its getters, e.g.
 * `info.getCost()`.
 */
data class OperatorInfoEntity(
    @SerializedName("cost")
    private val cost: String,
    @SerializedName("count")
    private val count: Int,
    @SerializedName("rate")
    private val rate: Double?
) {
    fun getCost() = cost
    fun getCount() = count
    fun getRate() = rate
}
