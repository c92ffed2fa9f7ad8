/*
 * After starting the activity it returns Unit, which satisfies the (Any?) -> Any type.
 * requireActivity throws IllegalStateException when the fragment is detached, so it must run while
 * attached.
 */
package receive.sms.verification.ui.fragment.messages

import android.content.Intent
import kotlin.jvm.internal.Lambda
import receive.sms.verification.ui.activity.authentication.AuthenticationActivity

/**
 * Click handler that ignores its argument and opens AuthenticationActivity from the host activity.
 */
internal class OpenAuthenticationListener(@JvmField val fragment: MessagesFragment) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        with(fragment) {
            startActivity(Intent(requireActivity(), AuthenticationActivity::class.java))
        }
        return Unit
    }
}
