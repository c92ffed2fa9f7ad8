package app.core

import app.response.ServerResponse

/**
 * Error carries only text, while ServerError keeps the whole ServerResponse.
 */
sealed class Result2<out R> {
    data class Success<out T>(val data: T) : Result2<T>()
    data class Error(val message: String) : Result2<Nothing>()
    data class Loading<out T>(val data: T? = null) : Result2<T>()
    data class ServerError(val serverResponse: ServerResponse) : Result2<Nothing>()
}
