package com.google.android.gms.tasks

/** Stand-in for Play services' Task: an already finished result or failure. */
class Task<T>(private val result: T?, private val exception: Exception?) {
    /** Gives the result, or throws the failure when it is of [type]. */
    fun <X : Throwable> getResult(type: Class<X>): T {
        if (exception != null) {
            if (type.isInstance(exception)) throw type.cast(exception)!!
            throw RuntimeException(exception)
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
}
