/*
 * Carries the messages screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads the two Serializable entries and throws IllegalArgumentException when either is absent or
 * null, so the fragment never gets a half-filled args object.
 */
package receive.sms.verification.ui.fragment.messages

import android.os.Bundle
import androidx.navigation.NavArgs
import receive.sms.verification.data.model.Country
import receive.sms.verification.data.model.Number

/**
 * The messages screen's arguments: the number to read and its country, both Serializable, as the
 * home screen and filtered numbers put them ("number", "country").
 */
data class MessagesFragmentArgs(
    val number: Number,
    val country: Country
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesFragmentArgs {
            // Setting the class loader lets getSerializable resolve the app's Number and Country
            // classes.
            bundle.classLoader = MessagesFragmentArgs::class.java.classLoader
            val number = bundle.getSerializable("number") as Number?
                ?: throw IllegalArgumentException("Required argument \"number\" is missing or null.")
            val country = bundle.getSerializable("country") as Country?
                ?: throw IllegalArgumentException("Required argument \"country\" is missing or null.")
            return MessagesFragmentArgs(number, country)
        }
    }
}
