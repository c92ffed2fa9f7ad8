package receive.sms.verification.data.datasource.remote.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

/**
 * The items stay untyped here, so each caller parses them into its own DTO type.
 */
@Keep
data class ServerResponse(
    @b_2("offset")
    var offset: Int?,
    @b_2("limit")
    var limit: Int?,
    @b_2("count")
    var count: Int?,
    @b_2("totalCount")
    var totalCount: Int?,
    @b_2("items")
    val data: Any?
)
