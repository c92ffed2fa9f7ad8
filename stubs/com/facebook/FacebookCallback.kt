package com.facebook

/** Stand-in for FacebookCallback. */
interface FacebookCallback<T> {
    fun onCancel()
    fun onError(error: FacebookException)
    fun onSuccess(result: T)
}
