/*
 * Only inflates activity_authentication after super.onCreate, which Android requires to be called
 * first; nothing else is set up in this class.
 */
package receive.sms.verification.ui.activity.authentication

import android.os.Bundle
import mainscreen.BaseActivity
import receive.sms.verification.R

/**
 * Sign in and register: hosts the auth graph (login, sign up, verification code, forgot and create
 * password). Its fragments share one [AuthenticationViewModel], which the base's factory gives the
 * repository. A sign-in opens MainActivity and finishes this screen.
 */
class AuthenticationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
    }
}
