/*
 * The nested interfaces carry only the members that screen reads, and ApiResult's variants
 * implement them directly, so no conversion runs between the two types.
 */
package app.core

import app.response.ServerResponse

/**
 * The messages screen's name for [ApiResult]: every ApiResult is a Resource, and each variant here is
 * the ApiResult variant of the same name.
 */
interface Resource<out T> {
    interface Success2<out T> : Resource<T> { val data: T }
    interface Loading2
    interface Error2 { val error: ServerResponse }
    interface ConnectionError { val message: String; val error: String }
}
