/*
 * Wraps each remote API call of AppRepository as a flow body: a RepositoryCall subclass captures
 * the repository and arguments in a lambda, and collecting the flow emits Loading2, runs the
 * lambda, then emits Success2 or a mapped failure. RepositoryCatch subclasses serve as .catch
 * actions for whatever still escapes a flow. Map arguments are flattened to string fields first,
 * and the sign-in calls store the returned token before yielding the message.
 */
package receive.sms.verification.data.repository

import app.core.ApiResult
import app.core.SessionState
import app.entity.CountryFilter
import app.entity.ServiceFilter
import app.entity.Message
import app.entity.OperatorFilter
import app.network.ErrorMapper
import app.response.CancelResponse
import app.response.NotificationResponse
import app.response.NumberResponse
import app.response.PaypalResponseEntity
import app.response.PrivateMessagesResponse
import app.response.PrivateNumberResponse
import app.response.RegisterResponseEntity
import app.response.StripeResponseEntity
import java.util.HashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import receive.sms.verification.data.datasource.remote.entity.CreatePaymentResponseEntity
import receive.sms.verification.data.model.Country
import receive.sms.verification.data.model.Number
import receive.sms.verification.data.model.User
import receive.sms.verification.data.model.Version
import retrofit2.HttpException
import kotlin.coroutines.Continuation

/**
 * The body of one AppRepository call: emits Loading2, runs [call], then emits Success2 with its
 * result, or the failure as ErrorMapper maps it (an HTTP error to Error2, anything else to
 * ConnectionError).
 */
abstract class RepositoryCall<T>(private val call: suspend () -> T) : suspend (FlowCollector<ApiResult<T>>) -> Unit {
    /**
     * Runs once per collection, so each collector triggers a new request; both emits go to the
     * same collector in order, Loading2 before the result.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<T>>) {
        collector.emit(ApiResult.Loading2())
        val result: ApiResult<T> = try {
            ApiResult.Success2(call())
        } catch (e: CancellationException) {
            // Cancellation must propagate: CancellationException is an Exception, so without this
            // rethrow the branch below would turn a cancelled collector into a ConnectionError and
            // go on emitting.
            throw e
        } catch (e: Exception) {
            // Only Exception subclasses are mapped here; an Error passes straight out of the flow
            // to a downstream catch such as RepositoryCatch.
            failure(e)
        }
        // The result is emitted outside the try, so an exception thrown by the collector while
        // handling Success2 is not mistaken for a failed request.
        collector.emit(result)
    }
}

/** A failure as ErrorMapper maps it: an HTTP error to Error2, anything else to ConnectionError. */
private fun failure(e: Throwable): ApiResult<Nothing> =
    if (e is HttpException) ErrorMapper.mapHttpError(e) else ErrorMapper.toNetworkError(e as? Exception ?: Exception(e))

/**
 * The `.catch {}` action of a call: emits the failure that reached it as ErrorMapper maps it.
 */
abstract class RepositoryCatch<T> : suspend (FlowCollector<ApiResult<T>>, Throwable) -> Unit {
    // Used as the action of a catch placed after a call's flow; failure wraps a Throwable that is
    // not an Exception, e.g. an Error, in a new Exception before ErrorMapper sees it.
    override suspend fun invoke(collector: FlowCollector<ApiResult<T>>, e: Throwable) {
        collector.emit(failure(e))
    }
}

/** Stores the access token of a sign-in, so AuthInterceptor sends it, and passes on the message. */
private fun AppRepository.signedIn(reply: RegisterResponseEntity): String {
    // Saving before the message returns means the token is stored by the time Success2 is emitted;
    // if saveToken throws, RepositoryCall's catch turns the sign-in into a failure.
    preferences.saveToken(reply.accessToken)
    return reply.message
}

private fun HashMap<*, *>.fields(): Map<String, String> =
    entries.associate { it.key.toString() to it.value.toString() }

/**
 * Like most calls here, it keeps only the reply's message text and drops the rest of the body.
 */
class `AppRepository$addBalance$2`(r: AppRepository, amount: String, transactionId: String, c: Continuation<*>?) :
    RepositoryCall<String>({ r.remoteApi.addBalance(amount, transactionId).message })

class BanNumberCall(r: AppRepository, id: Long, c: Continuation<*>?) :
    RepositoryCall<String>({ r.remoteApi.banNumber(id).message })

class CancelNumberCall(r: AppRepository, orderId: String, c: Continuation<*>?) :
    RepositoryCall<CancelResponse>({ r.remoteApi.cancelNumber(orderId) })

class ClaimGiftCall(r: AppRepository, c: Continuation<*>?) :
    RepositoryCall<String>({ r.remoteApi.claimGift().message })

class CompleteOrderCall(r: AppRepository, orderId: String, c: Continuation<*>?) :
    RepositoryCall<String>({ r.remoteApi.completeOrder(orderId).message })

class CreatePasswordCall(r: AppRepository, map: HashMap<*, *>, c: Continuation<*>?) :
    RepositoryCall<String>({ r.remoteApi.createPassword(map.fields()).message })

class `AppRepository$createPayment$2`(
    r: AppRepository, price: String, priceCurrency: String, payCurrency: String?, description: String, c: Continuation<*>?
) : RepositoryCall<CreatePaymentResponseEntity>({ r.remoteApi.createPayment(price, priceCurrency, payCurrency, description) })

/**
 * The createPayment flow's catch action; it maps failures like any RepositoryCatch.
 */
class `AppRepository$createPayment$3`(arity: Int, c: Continuation<*>?) : RepositoryCatch<CreatePaymentResponseEntity>()

class ForgotPasswordCall(r: AppRepository, map: HashMap<*, *>, c: Continuation<*>?) :
    RepositoryCall<String>({ r.remoteApi.forgotPassword(map.fields()).message })

class GetCountriesCall(r: AppRepository, c: Continuation<*>?) :
    RepositoryCall<List<Country>>({ r.remoteApi.getCountries() })

class GetCurrentVersionCall(r: AppRepository, c: Continuation<*>?) :
    RepositoryCall<Version>({ r.remoteApi.getCurrentVersion() })

class GetFilteredNumbersCall(r: AppRepository, filter: String, c: Continuation<*>?) :
    RepositoryCall<List<Number>>({ r.remoteApi.getFilteredNumbers(filter) })

class GetMessagesCall(r: AppRepository, number: String, c: Continuation<*>?) :
    RepositoryCall<List<Message>>({ r.remoteApi.getMessages(number) })

class GetMyDataCall(r: AppRepository, map: HashMap<*, *>, c: Continuation<*>?) :
    RepositoryCall<User>({ r.remoteApi.getMyData(map.fields()) })

class GetNotificationsCall(r: AppRepository, c: Continuation<*>?) :
    RepositoryCall<List<NotificationResponse>>({ r.remoteApi.getNotifications() })

/**
 * Passes the whole NumberResponse on, so a successful reply that carries only a message still
 * arrives as Success2, and the screen must check data.
 */
class GetNumberCall(r: AppRepository, country: String, product: String, operator: String, c: Continuation<*>?) :
    RepositoryCall<NumberResponse>({ r.remoteApi.getNumber(country, product, operator) })

class GetNumbersCall(r: AppRepository, c: Continuation<*>?) :
    RepositoryCall<List<Number>>({ r.remoteApi.getNumbers() })

class GetOperatorsCall(r: AppRepository, country: String, product: String, c: Continuation<*>?) :
    RepositoryCall<List<OperatorFilter>>({ r.remoteApi.getOperators(country, product) })

class GetPrivateNumbersCall(r: AppRepository, country: String, product: String, status: String, c: Continuation<*>?) :
    RepositoryCall<PrivateNumberResponse>({ r.remoteApi.getPrivateNumbers(country, product, status) })

class GetPrivateCountriesCall(r: AppRepository, c: Continuation<*>?) :
    RepositoryCall<List<CountryFilter>>({ r.remoteApi.getPrivateCountries() })

class GetPrivateMessagesCall(r: AppRepository, orderId: String, c: Continuation<*>?) :
    RepositoryCall<PrivateMessagesResponse>({ r.remoteApi.getPrivateMessages(orderId) })

class GetServicesCall(r: AppRepository, country: String, c: Continuation<*>?) :
    RepositoryCall<List<ServiceFilter>>({ r.remoteApi.getServices(country) })

/**
 * The sign-in calls (this one, LoginProviderCall and RegisterCall) go through signedIn, so a
 * successful reply both stores the token and yields the message.
 */
class LoginCall(r: AppRepository, map: HashMap<*, *>, c: Continuation<*>?) :
    RepositoryCall<String>({ r.signedIn(r.remoteApi.login(map.fields())) })

class LoginProviderCall(r: AppRepository, map: HashMap<*, *>, c: Continuation<*>?) :
    RepositoryCall<String>({ r.signedIn(r.remoteApi.loginProvider(map.fields())) })

class `AppRepository$paymentStatus$2`(r: AppRepository, paymentId: String, c: Continuation<*>?) :
    RepositoryCall<CreatePaymentResponseEntity>({ r.remoteApi.paymentStatus(paymentId) })

class RedeemCall(r: AppRepository, code: String, c: Continuation<*>?) :
    RepositoryCall<String>({ r.remoteApi.redeem(code).message })

class RedeemNewCall(r: AppRepository, code: String, deviceId: String, c: Continuation<*>?) :
    RepositoryCall<String>({
        // A guest keeps coins on the device: the redeemed amount goes to SessionState.cachedId,
        // which the redeem dialog adds to the stored coins.
        r.remoteApi.redeemNew(code, deviceId).let { reply ->
            SessionState.cachedId = ((reply.data as? Map<*, *>)?.get("coins") as? kotlin.Number)?.toInt()
            // cachedId is set before the message is returned, so it is in place when Success2 is
            // emitted; data without a numeric coins entry sets it to null, and toInt truncates,
            // e.g. 2.7 gives 2.
            reply.message
        }
    })

class RegisterCall(r: AppRepository, map: HashMap<*, *>, c: Continuation<*>?) :
    RepositoryCall<String>({ r.signedIn(r.remoteApi.register(map.fields())) })

class `AppRepository$paypal$2`(r: AppRepository, amount: Int, c: Continuation<*>?) :
    RepositoryCall<PaypalResponseEntity>({ r.remoteApi.paypal(amount) })

class `AppRepository$stripe$2`(r: AppRepository, amount: String?, c: Continuation<*>?) :
    RepositoryCall<StripeResponseEntity>({ r.remoteApi.stripe(amount) })

class UnlockNumberCall(r: AppRepository, id: Int, c: Continuation<*>?) :
    RepositoryCall<String>({ r.remoteApi.unlockNumber(id).message })

class ValidateRegisterCall(r: AppRepository, map: HashMap<*, *>, c: Continuation<*>?) :
    RepositoryCall<String>({ r.remoteApi.validateRegister(map.fields()).message })

class ValidateRegisterCatch(arity: Int, c: Continuation<*>?) : RepositoryCatch<String>()

class VerifyCodeCall(r: AppRepository, map: HashMap<*, *>, c: Continuation<*>?) :
    RepositoryCall<String>({ r.remoteApi.verifyCode(map.fields()).message })
