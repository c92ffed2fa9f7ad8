package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity

/**
 * Stand-in for Google Sign-In (play-services-auth, not served by Maven Central): only the members
 * the app calls. The sign-in screen ([SignInHubActivity]) answers cancelled unless a test
 * gives an account first, e.g. `GoogleSignIn.account = GoogleSignInAccount("g-1")`.
 */
object GoogleSignIn {
    /** The account the next sign-in answers with; null answers cancelled. */
    @JvmStatic
    var account: GoogleSignInAccount? = null

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions) = GoogleSignInClient(context)

    /** Reads the sign-in screen's answer: the account, or a failed task (12501, cancelled). */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val id = data?.getStringExtra("id") ?: return Task(null, ApiException(12501))
        return Task(GoogleSignInAccount(id), null)
    }
}

/** Signed-in Google account; the app reads only its id. */
class GoogleSignInAccount(val id: String?)

/** Gives the intent of the sign-in screen. */
class GoogleSignInClient(private val context: Context) {
    val signInIntent: Intent
        get() = Intent(context, SignInHubActivity::class.java)
}

/** Sign-in options; the stand-in keeps none. */
class GoogleSignInOptions private constructor() {
    class Builder(options: GoogleSignInOptions) {
        /**
         * Ignored; Play services' builder adds the email scope.
         */
        fun requestEmail() = this
        fun build() = GoogleSignInOptions()
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}
