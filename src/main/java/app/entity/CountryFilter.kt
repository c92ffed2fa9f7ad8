package app.entity

import com.google.gson.annotations.SerializedName

/**
 * A country offering private numbers; code is the ISO 3166 alpha-2 code used for its flag, and
 * searchKey the lower-case text the picker filters on.
 */
data class CountryFilter(
    @SerializedName("country_id") val countryId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("code") val code: String = "",
    @SerializedName("search_key") val searchKey: String = ""
)
