/*
 * Every field has a default, so a reply missing data still yields a Balance whose balance is "0".
 */
package app.response

import com.google.gson.annotations.SerializedName

/**
 * Reply to cancelling an order; data.balance is the refunded balance as text, e.g. "1,234.50".
 */
data class CancelResponse(
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: Balance = Balance()
) {
    data class Balance(@SerializedName("balance") val balance: String = "0")
}
