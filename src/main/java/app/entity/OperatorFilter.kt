package app.entity

import com.google.gson.annotations.SerializedName
import app.response.OperatorInfoEntity

/**
 * An operator selling a service's numbers in a country, with its cost, stock and success rate.
 */
data class OperatorFilter(
    @SerializedName("operator_id") val operatorId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("info") val info: OperatorInfoEntity = OperatorInfoEntity("", 0, null)
)
