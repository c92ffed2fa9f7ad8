package app.entity

import com.google.gson.annotations.SerializedName
import app.response.ServiceInfoEntity

/**
 * A service (product) offered in a country, with its category, stock and price.
 */
data class ServiceFilter(
    @SerializedName("service_id") val serviceId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("info") val info: ServiceInfoEntity = ServiceInfoEntity("", 0, null)
)
