package app.entity

import com.google.gson.annotations.SerializedName as b_2
import app.response.ServiceInfoEntity

/**
 * A service (product) offered in a country, with its category, stock and price.
 */
data class ServiceFilter(
    @b_2("service_id") val serviceId: String = "",
    @b_2("name") val name: String = "",
    @b_2("info") val info: ServiceInfoEntity = ServiceInfoEntity("", 0, null)
)
