package app.entity

import com.google.gson.annotations.SerializedName as b_2
import app.response.OperatorInfoEntity

/**
 * An operator selling a service's numbers in a country, with its cost, stock and success rate.
 */
data class OperatorFilter(
    @b_2("operator_id") val operatorId: String = "",
    @b_2("name") val name: String = "",
    @b_2("info") val info: OperatorInfoEntity = OperatorInfoEntity("", 0, null)
)
