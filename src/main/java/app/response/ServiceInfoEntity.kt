package app.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only price may be null; category and qty must be supplied.
 */
data class ServiceInfoEntity(
    @b_2("Category") val category: String,
    @b_2("Qty") val qty: Int,
    @b_2("Price") val price: String?
)
