package app.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * cost and count have no defaults; only rate may be null. Read through its getters, e.g.
 * `info.getCost()`.
 */
data class OperatorInfoEntity(
    @b_2("cost")
    private val cost: String,
    @b_2("count")
    private val count: Int,
    @b_2("rate")
    private val rate: Double?
) {
    fun getCost() = cost
    fun getCount() = count
    fun getRate() = rate
}
