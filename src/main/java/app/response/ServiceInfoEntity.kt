package app.response

import com.google.gson.annotations.SerializedName

/**
 * Only price may be null; category and qty must be supplied. Read through its getters, e.g.
 * `info.getQty()`.
 */
data class ServiceInfoEntity(
    @SerializedName("Category") private val category: String,
    @SerializedName("Qty") private val qty: Int,
    @SerializedName("Price") private val price: String?
) {
    fun getCategory() = category
    fun getQty() = qty
    fun getPrice() = price
}
