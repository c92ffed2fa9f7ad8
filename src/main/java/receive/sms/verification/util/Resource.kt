/*
 * Only interfaces with abstract properties are declared, so none of the variants holds data
 * itself. The objects screens receive supply the values, and screens branch on them with checks
 * such as is Resource.Success2.
 */
package receive.sms.verification.util

import app.response.ServerResponse

/**
 * The screens' name for [app.core.ApiResult]: every ApiResult is a Resource, and each variant here is
 * the ApiResult variant of the same name. `success` is `data`; a connection error's
 * `networkErrorMessage`, `errorMessage`, `exception` and `error` are its `message`, as is an
 * error's `exception`; a DataError is the server's error reply (Error2).
 */
interface Resource<out T> {
    interface Success<out T> : Resource<T> { val data: T; val success: T }
    interface Loading
    interface Error { val message: String; val error: ServerResponse; val exception: String }
    interface Success2<out T> : Success<T>
    interface Loading2 : Loading
    interface Error2 : Error
    interface ConnectionError {
        val message: String; val networkErrorMessage: String; val errorMessage: String; val exception: String; val error: String
    }
    interface DataError { val errorCode: ServerResponse }
}

/** The text of a DataError's reply. */
fun ServerResponse.toMessage(): String = message
