/*
 * Click handler on the countries screen that starts AuthenticationActivity with an explicit intent
 * carrying no extras. The intent is built from the host activity's context and started through the
 * fragment.
 */
package receive.sms.verification.ui.fragment.countries

import android.content.Intent
import kotlin.jvm.internal.Lambda
import receive.sms.verification.ui.activity.authentication.AuthenticationActivity

/**
 * Click handler that opens AuthenticationActivity; the click argument is ignored.
 */
internal class AuthenticationClickListener(val fragment: CountriesFragment) :
    Lambda<Any?>(1),
    (Any?) -> Any? {
    override fun invoke(click: Any?): Any? {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        val activity = fragment.requireActivity()
        val intent = Intent(
            activity,
            AuthenticationActivity::class.java
        )
        fragment.startActivity(intent)
        return Unit
    }
}
