package app.entity

import com.google.gson.annotations.SerializedName as b_2

/**
 * A country offering private numbers; code is the ISO 3166 alpha-2 code used for its flag, and
 * searchKey the lower-case text the picker filters on.
 */
data class CountryFilter(
    @b_2("country_id") val countryId: String = "",
    @b_2("name") val name: String = "",
    @b_2("code") val code: String = "",
    @b_2("search_key") val searchKey: String = ""
)
