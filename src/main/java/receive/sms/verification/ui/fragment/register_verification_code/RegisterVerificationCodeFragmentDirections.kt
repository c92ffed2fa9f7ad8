/*
 * Builds the NavDirections for the two exits of the verification-code screen. Both action ids come
 * from R.id and must exist in the nav graph that navigates from this screen.
 */
package receive.sms.verification.ui.fragment.register_verification_code

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import receive.sms.verification.R
import receive.sms.verification.data.model.HashMapArg

/** Where the verification-code screen goes: the signed-in home, or create password with the request. */
class RegisterVerificationCodeFragmentDirections private constructor() {
    /** Create password, carrying the request (email and code) under "request". */
    data class ActionRegisterVerificationCodeFragmentToFragmentVerificationCodeRegisterSuccess(val request: HashMapArg) : NavDirections {
        override fun getActionId(): Int = R.id.action_registerVerificationCodeFragment_to_fragmentVerificationCodeRegisterSuccess

        /**
         * HashMapArg is stored as a Serializable under "request", so it must stay serializable for
         * the Bundle to accept it.
         */
        override fun getArguments(): Bundle = Bundle().apply { putSerializable("request", request) }
    }

    companion object {
        /**
         * The home action carries no arguments, so a plain ActionOnlyNavDirections is enough.
         */
        fun actionRegisterVerificationCodeFragmentToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_registerVerificationCodeFragment_to_homeFragment)

        fun actionRegisterVerificationCodeFragmentToFragmentVerificationCodeRegisterSuccess(request: HashMapArg): NavDirections =
            ActionRegisterVerificationCodeFragmentToFragmentVerificationCodeRegisterSuccess(request)
    }
}
