/*
 * Models one paged server reply: offset, limit, count and total count as nullable integers, plus
 * an untyped items payload exposed as data.
 */
package receive.sms.verification.data.datasource.remote.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ServerResponse(
    @SerializedName("offset")
    var offset: Int?,
    @SerializedName("limit")
    var limit: Int?,
    @SerializedName("count")
    var count: Int?,
    @SerializedName("totalCount")
    var totalCount: Int?,
    @SerializedName("items")
    val data: Any?
)
