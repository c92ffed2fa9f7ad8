package app.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only price may be null; category and qty must be supplied. Read through its getters, e.g.
 * `info.getQty()`.
 */
data class ServiceInfoEntity(
    @b_2("Category") private val category: String,
    @b_2("Qty") private val qty: Int,
    @b_2("Price") private val price: String?
) {
    fun getCategory() = category
    fun getQty() = qty
    fun getPrice() = price
}
