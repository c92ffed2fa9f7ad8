/*
 * Sign-in action of the messages screen, bound in onViewCreated behind a two-second throttle. Each
 * call starts a new AuthenticationActivity.
 */
package receive.sms.verification.ui.fragment.messages

import android.content.Intent
import receive.sms.verification.ui.activity.authentication.AuthenticationActivity

internal class OpenAuthenticationAction(private val fragment: MessagesFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // Launches AuthenticationActivity from the host activity. The fragment must be attached.
        fragment.startActivity(Intent(fragment.requireActivity(), AuthenticationActivity::class.java))
    }
}
