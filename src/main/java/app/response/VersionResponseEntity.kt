package app.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields have defaults, so it builds with no arguments.
 */
data class VersionResponseEntity(
    @b_2("id") val id: Int = 0,
    @b_2("name") val name: String = ""
)
