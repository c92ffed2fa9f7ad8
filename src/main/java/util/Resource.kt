/*
 * Success carries the data and Error carries a message, while Loading and NetworkError carry
 * nothing.
 */
package util

/**
 * The purchase history's name for [app.core.ApiResult]; NetworkError is ApiResult.Error2.
 */
interface Resource<out T> {
    interface Success<out T> : Resource<T> { val data: T }
    interface Loading
    interface Error { val message: String }
    interface NetworkError
}
