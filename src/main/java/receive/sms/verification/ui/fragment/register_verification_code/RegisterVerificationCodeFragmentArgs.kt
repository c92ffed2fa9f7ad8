/*
 * Rebuilds the verification-code screen's arguments from a navigation Bundle, using the keys
 * request and confirmationType.
 */
package receive.sms.verification.ui.fragment.register_verification_code

import android.os.Bundle
import androidx.navigation.NavArgs
import receive.sms.verification.data.model.HashMapArg

/**
 * The verification-code screen's arguments: the request map and the confirmation type (1 completes
 * registration, 2 checks a password-reset code).
 */
data class RegisterVerificationCodeFragmentArgs(val request: HashMapArg, val confirmationType: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RegisterVerificationCodeFragmentArgs(
            bundle.getSerializable("request") as HashMapArg,
            bundle.getInt("confirmationType"),
        )
    }
}
