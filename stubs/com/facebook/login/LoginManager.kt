package com.facebook.login

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.FacebookCallback
import com.facebook.internal.CallbackManagerImpl

/**
 * Stand-in for Facebook's LoginManager: [logInWithReadPermissions] starts the login screen for a
 * result, [registerCallback] registers the callback that result goes to.
 */
class LoginManager private constructor() {

    /** Opens [FacebookActivity] for request code 64206. */
    fun logInWithReadPermissions(fragment: Fragment, permissions: Collection<String>) {
        // Permissions are ignored; Facebook's asks the user for them.
        fragment.startActivityForResult(Intent(fragment.requireContext(), FacebookActivity::class.java), REQUEST_CODE)
    }

    /** OK with a user id is a success, anything else a cancel. */
    fun registerCallback(callbackManager: CallbackManagerImpl, callback: FacebookCallback<LoginResult>) {
        callbackManager.registerCallback(REQUEST_CODE) { resultCode, data ->
            val id = data?.getStringExtra("user_id")
            // onError is never called, unlike the SDK, which reports failed logins there.
            if (resultCode == Activity.RESULT_OK && id != null) callback.onSuccess(LoginResult(AccessToken(id)))
            else callback.onCancel()
        }
    }

    companion object {
        private const val REQUEST_CODE = 64206
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
