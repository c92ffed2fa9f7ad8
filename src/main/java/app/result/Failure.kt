/*
 * GeneralResult case carrying a Throwable rather than any value of T.
 */
package app.result

class Failure<out T>(val finalException: Throwable) : GeneralResult<T>()
