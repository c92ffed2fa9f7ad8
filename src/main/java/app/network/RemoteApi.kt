/*
 * Declares each HTTP call as a suspend Retrofit method, so each one runs in a coroutine and either
 * returns the parsed body or throws, with a non-2xx reply raising HttpException. The calls run in
 * this order: public number lists and their messages, then notifications, version and user data,
 * then balance and redeem. The private-number order cycle, the three payment back ends and the
 * sign-in flow follow.
 */
package app.network

import app.entity.CountryFilter
import app.entity.ServiceFilter
import app.entity.Message
import app.entity.OperatorFilter
import app.response.CancelResponse
import app.response.NotificationResponse
import app.response.NumberResponse
import app.response.PaypalResponseEntity
import app.response.PrivateMessagesResponse
import app.response.PrivateNumberResponse
import app.response.RegisterResponseEntity
import app.response.ServerResponse
import app.response.StripeResponseEntity
import receive.sms.verification.data.datasource.remote.entity.CreatePaymentResponseEntity
import receive.sms.verification.data.model.Country
import receive.sms.verification.data.model.Number
import receive.sms.verification.data.model.User
import receive.sms.verification.data.model.Version
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Field

/**
 * The backend's calls, relative to the base URL (e.g. `GET countries`). Replies that only report
 * an outcome come as a ServerResponse whose message the repository passes on; failures come as an
 * HTTP error whose body is a ServerResponse (see ErrorMapper). Calls of the sign-in screens carry
 * `No-Authentication`, so AuthInterceptor sends no token with them.
 */
interface RemoteApi {
    @GET("countries")
    suspend fun getCountries(): List<Country>

    @GET("numbers")
    suspend fun getNumbers(): List<Number>

    /**
     * Uses the same path as getNumbers, with the filter appended as a query:
     * getFilteredNumbers("us") requests numbers?filter=us.
     */
    @GET("numbers")
    suspend fun getFilteredNumbers(@Query("filter") filter: String): List<Number>

    @GET("numbers/{number}/messages")
    suspend fun getMessages(@Path("number") number: String): List<Message>

    @POST("numbers/{id}/unlock")
    suspend fun unlockNumber(@Path("id") id: Int): ServerResponse

    @GET("notifications")
    suspend fun getNotifications(): List<NotificationResponse>

    @GET("version")
    suspend fun getCurrentVersion(): Version

    /**
     * A POST despite its name: each map entry becomes one form field, and Retrofit rejects a map
     * holding a null key or value.
     */
    @FormUrlEncoded
    @POST("user/me")
    suspend fun getMyData(@FieldMap params: Map<String, String>): User

    @POST("user/gift")
    suspend fun claimGift(): ServerResponse

    /**
     * Both values are sent as form strings, so the caller formats the amount itself.
     */
    @FormUrlEncoded
    @POST("user/balance")
    suspend fun addBalance(@Field("amount") amount: String, @Field("transaction_id") transactionId: String): ServerResponse

    @FormUrlEncoded
    @POST("redeem")
    suspend fun redeem(@Field("code") code: String): ServerResponse

    /**
     * Unlike redeem, this call identifies the guest by device_id.
     */
    @FormUrlEncoded
    @POST("redeem/guest")
    @retrofit2.http.Headers("No-Authentication: true")
    suspend fun redeemNew(@Field("code") code: String, @Field("device_id") deviceId: String): ServerResponse

    @GET("private/countries")
    suspend fun getPrivateCountries(): List<CountryFilter>

    @GET("private/services")
    suspend fun getServices(@Query("country") country: String): List<ServiceFilter>

    @GET("private/operators")
    suspend fun getOperators(@Query("country") country: String, @Query("product") product: String): List<OperatorFilter>

    /**
     * A POST on private/orders creates an order, while the GET below on the same path lists
     * existing orders filtered by country, product and status.
     */
    @FormUrlEncoded
    @POST("private/orders")
    suspend fun getNumber(
        @Field("country") country: String,
        @Field("product") product: String,
        @Field("operator") operator: String
    ): NumberResponse

    @GET("private/orders")
    suspend fun getPrivateNumbers(
        @Query("country") country: String,
        @Query("product") product: String,
        @Query("status") status: String
    ): PrivateNumberResponse

    @GET("private/orders/{id}/sms")
    suspend fun getPrivateMessages(@Path("id") orderId: String): PrivateMessagesResponse

    @POST("private/orders/{id}/cancel")
    suspend fun cancelNumber(@Path("id") orderId: String): CancelResponse

    @POST("private/orders/{id}/finish")
    suspend fun completeOrder(@Path("id") orderId: String): ServerResponse

    /**
     * The order id is a Long here but a String for cancel and finish, so callers convert it
     * differently for a ban.
     */
    @POST("private/orders/{id}/ban")
    suspend fun banNumber(@Path("id") orderId: Long): ServerResponse

    /**
     * payCurrency may be null, and Retrofit leaves out a form field whose value is null, so the
     * server then receives no pay_currency at all.
     */
    @FormUrlEncoded
    @POST("payments/crypto")
    suspend fun createPayment(
        @Field("price_amount") priceAmount: String,
        @Field("price_currency") priceCurrency: String,
        @Field("pay_currency") payCurrency: String?,
        @Field("order_description") orderDescription: String
    ): CreatePaymentResponseEntity

    /**
     * Reads back the same entity that createPayment returns, looked up by its payment id.
     */
    @GET("payments/crypto/{id}")
    suspend fun paymentStatus(@Path("id") paymentId: String): CreatePaymentResponseEntity

    /**
     * A null amount is left out of the form, as with payCurrency.
     */
    @FormUrlEncoded
    @POST("payments/stripe")
    suspend fun stripe(@Field("amount") amount: String?): StripeResponseEntity

    /**
     * amount is an Int sent as its decimal text, unlike the nullable String amount that stripe
     * takes.
     */
    @FormUrlEncoded
    @POST("payments/paypal")
    suspend fun paypal(@Field("amount") amount: Int): PaypalResponseEntity

    /**
     * login, loginProvider and register all return a RegisterResponseEntity, and each params map
     * carries whatever keys the sign-in screens build.
     */
    @FormUrlEncoded
    @POST("auth/login")
    @retrofit2.http.Headers("No-Authentication: true")
    suspend fun login(@FieldMap params: Map<String, String>): RegisterResponseEntity

    @FormUrlEncoded
    @POST("auth/social")
    @retrofit2.http.Headers("No-Authentication: true")
    suspend fun loginProvider(@FieldMap params: Map<String, String>): RegisterResponseEntity

    /**
     * validateRegister, verifyCode, forgotPassword and createPassword reply only with a
     * ServerResponse, so a success carries just its message.
     */
    @FormUrlEncoded
    @POST("auth/register/validate")
    @retrofit2.http.Headers("No-Authentication: true")
    suspend fun validateRegister(@FieldMap params: Map<String, String>): ServerResponse

    @FormUrlEncoded
    @POST("auth/register")
    @retrofit2.http.Headers("No-Authentication: true")
    suspend fun register(@FieldMap params: Map<String, String>): RegisterResponseEntity

    @FormUrlEncoded
    @POST("auth/password/verify")
    @retrofit2.http.Headers("No-Authentication: true")
    suspend fun verifyCode(@FieldMap params: Map<String, String>): ServerResponse

    @FormUrlEncoded
    @POST("auth/password/forgot")
    @retrofit2.http.Headers("No-Authentication: true")
    suspend fun forgotPassword(@FieldMap params: Map<String, String>): ServerResponse

    @FormUrlEncoded
    @POST("auth/password/reset")
    @retrofit2.http.Headers("No-Authentication: true")
    suspend fun createPassword(@FieldMap params: Map<String, String>): ServerResponse
}
