/*
 * Describes a payment record carried inside Data. Every property defaults to null, so Kotlin
 * provides a no-arg constructor and Gson can fill in any subset of keys. Properties typed Any?,
 * such as pay_amount, price_amount and actually_paid, keep whatever JSON shape arrives: a number
 * becomes a Double, a string stays a String, and an object becomes a map, so readers must check
 * the type before using the value.
 */
package receive.sms.verification.data.datasource.remote.entity

import java.io.Serializable
import java.util.Date

import com.google.gson.annotations.SerializedName

/**
 * Timestamps come in mixed forms: created_at and expiration_estimate_date are parsed by Gson into
 * Date, while updated_at and valid_until stay raw strings. Comparing the two kinds therefore needs
 * the string ones parsed first, and a created_at text that Gson's date format cannot read fails
 * parsing of the whole reply.
 */
data class Response(
    @field:SerializedName("time_limit")
    val timeLimit: Any? = null,
    @field:SerializedName("order_description")
    val orderDescription: String? = null,
    @field:SerializedName("created_at")
    val createdAt: Date? = null,
    @field:SerializedName("type")
    val type: String? = null,
    @field:SerializedName("pay_currency")
    val payCurrency: String? = null,
    @field:SerializedName("network")
    val network: String? = null,
    @field:SerializedName("payin_extra_id")
    val payinExtraId: Any? = null,
    @field:SerializedName("is_fee_paid_by_user")
    val isFeePaidByUser: Boolean? = null,
    @field:SerializedName("updated_at")
    val updatedAt: String? = null,
    @field:SerializedName("payment_id")
    val paymentId: String? = null,
    @field:SerializedName("price_currency")
    val priceCurrency: String? = null,
    @field:SerializedName("network_precision")
    val networkPrecision: Any? = null,
    @field:SerializedName("payment_status")
    val paymentStatus: String? = null,
    @field:SerializedName("pay_amount")
    val payAmount: Any? = null,
    @field:SerializedName("amount_received")
    val amountReceived: Any? = null,
    @field:SerializedName("purchase_id")
    val purchaseId: String? = null,
    @field:SerializedName("price_amount")
    val priceAmount: Any? = null,
    @field:SerializedName("ipn_callback_url")
    val ipnCallbackUrl: String? = null,
    @field:SerializedName("valid_until")
    val validUntil: String? = null,
    @field:SerializedName("expiration_estimate_date")
    val expirationEstimateDate: Date? = null,
    @field:SerializedName("is_fixed_rate")
    val isFixedRate: Boolean? = null,
    @field:SerializedName("pay_address")
    val payAddress: String? = null,
    @field:SerializedName("smart_contract")
    val smartContract: Any? = null,
    @field:SerializedName("order_id")
    val orderId: String? = null,
    @field:SerializedName("burning_percent")
    val burningPercent: Any? = null,
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("payin_hash")
    val payinHash: String? = null,
    @field:SerializedName("actually_paid")
    val actuallyPaid: Any? = null,
    @field:SerializedName("payout_hash")
    val payoutHash: String? = null,
    @field:SerializedName("invoice_id")
    val invoiceId: Any? = null,
    @field:SerializedName("outcome_amount")
    val outcomeAmount: Any? = null,
    @field:SerializedName("outcome_currency")
    val outcomeCurrency: String? = null
): Serializable
