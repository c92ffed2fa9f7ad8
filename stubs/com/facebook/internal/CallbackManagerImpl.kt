package com.facebook.internal

import android.content.Intent

/**
 * Stand-in for Facebook's CallbackManagerImpl: hands an activity result to the callback
 * registered for its request code (the login's is 64206).
 */
class CallbackManagerImpl {
    private val callbacks = HashMap<Int, (Int, Intent?) -> Unit>()

    fun registerCallback(requestCode: Int, callback: (Int, Intent?) -> Unit) {
        callbacks[requestCode] = callback
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback(resultCode, data)
        return true
    }
}
