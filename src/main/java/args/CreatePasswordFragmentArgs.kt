/*
 * Reads the create-password screen's request map out of its navigation Bundle.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import receive.sms.verification.data.model.HashMapArg

/** The create-password screen's argument: the request map holding the email and the code. */
data class CreatePasswordFragmentArgs(val request: HashMapArg) : NavArgs {
    companion object {
        /**
         * A missing request key fails the non-null cast with NullPointerException.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CreatePasswordFragmentArgs(bundle.getSerializable("request") as HashMapArg)
    }
}
