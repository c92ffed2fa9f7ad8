package com.google.android.gms.auth.api.signin.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignIn

/**
 * Stand-in for Google's sign-in screen: finishes at once with [GoogleSignIn.account]'s id
 * (RESULT_OK), or RESULT_CANCELED when no account was given.
 */
class SignInHubActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = GoogleSignIn.account
        if (account == null) setResult(RESULT_CANCELED)
        else setResult(RESULT_OK, Intent().putExtra("id", account.id))
        finish()
    }
}
