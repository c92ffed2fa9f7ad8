package w7

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.internal.CallbackManagerImpl
import x6.i_2

/**
 * Stand-in for Facebook's LoginManager (shrunk `o_2`; `f.a()` is getInstance): `b` starts the
 * login screen for a result, `d` registers the callback that result goes to.
 */
class o_2 private constructor() {

    /** logInWithReadPermissions: opens [FacebookActivity] for request code 64206. */
    fun b(fragment: Fragment, permissions: Collection<String>) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), FacebookActivity::class.java), REQUEST_CODE)
    }

    /** registerCallback: OK with a user id is a success, anything else a cancel. */
    fun d(callbackManager: CallbackManagerImpl, callback: i_2<p_2>) {
        callbackManager.registerCallback(REQUEST_CODE) { resultCode, data ->
            val id = data?.getStringExtra("user_id")
            if (resultCode == Activity.RESULT_OK && id != null) callback.b(p_2(AccessToken(id)))
            else callback.onCancel()
        }
    }

    companion object f {
        private const val REQUEST_CODE = 64206
        private val instance = o_2()

        @JvmStatic
        fun a() = instance
    }
}
