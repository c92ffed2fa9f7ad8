package app.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Reply to cancelling an order; data.balance is the refunded balance as text, e.g. "1,234.50".
 */
data class CancelResponse(
    @b_2("message") val message: String = "",
    @b_2("data") val data: Balance = Balance()
) {
    data class Balance(@b_2("balance") val balance: String = "0")
}
