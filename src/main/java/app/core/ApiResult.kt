/*
 * One sealed result type that also implements three Resource interfaces from different packages,
 * so a single value can be matched by code written against any of them. Because each 2 variant
 * extends its plain one, an is Success check also matches Success2. An is Error check matches
 * Error2 but not ServerError or ConnectionError.
 */
package app.core

import app.response.ServerResponse

/**
 * Error carries only text, while ServerError keeps the whole ServerResponse.
 *
 * The repository's flows emit Loading2, then Success2(data), or Error2 / ConnectionError as
 * ErrorMapper maps the failure. Each "2" variant is also its plain-named one (Success2 is a
 * Success, Error2 an Error with the server's message), so observers written against either name
 * see the same value; the Resource names of the screens are the same objects.
 */
sealed class ApiResult<out R> : receive.sms.verification.util.Resource<R>, Resource<R>, util.Resource<R> {
    open class Success<out T>(override val data: T) : ApiResult<T>(),
        receive.sms.verification.util.Resource.Success<T>, util.Resource.Success<T> {
        override val success: T get() = data
        /** The reply's text, for calls whose data is the server's message. */
        val message: String get() = data.toString()
    }
    open class Error(override val message: String) : ApiResult<Nothing>(),
        receive.sms.verification.util.Resource.Error, util.Resource.Error {
        /**
         * For a plain Error this builds a new ServerResponse with code 0 on every read, so two
         * reads never return the same object.
         */
        override val error: ServerResponse get() = ServerResponse(0, message)
        val response: ServerResponse get() = error
        override val exception: String get() = message
    }
    open class Loading<out T>(val data: T? = null) : ApiResult<T>(),
        receive.sms.verification.util.Resource.Loading, util.Resource.Loading
    data class ServerError(val serverResponse: ServerResponse) : ApiResult<Nothing>()

    class Success2<out T>(data: T) : Success<T>(data),
        receive.sms.verification.util.Resource.Success2<T>, Resource.Success2<T>
    class Loading2 : Loading<Nothing>(),
        receive.sms.verification.util.Resource.Loading2, Resource.Loading2
    /**
     * Hands the server's message up to Error, so message and exception read the server's text,
     * while error and errorCode return the original response with its code.
     */
    class Error2(override val error: ServerResponse) : Error(error.message),
        receive.sms.verification.util.Resource.Error2, Resource.Error2,
        receive.sms.verification.util.Resource.DataError {
        override val errorCode: ServerResponse get() = error
    }
    /**
     * Not a subclass of Error, so is Error checks miss it. All four of its string properties
     * return the one message given here.
     */
    class ConnectionError(override val message: String) : ApiResult<Nothing>(),
        receive.sms.verification.util.Resource.ConnectionError, Resource.ConnectionError,
        util.Resource.NetworkError {
        override val networkErrorMessage: String get() = message
        override val errorMessage: String get() = message
        override val exception: String get() = message
        override val error: String get() = message
    }
}
