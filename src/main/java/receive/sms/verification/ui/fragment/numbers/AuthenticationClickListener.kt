/*
 * Sign-in action of the numbers screen. It must run while the fragment is attached, because
 * requireActivity throws IllegalStateException otherwise.
 */
package receive.sms.verification.ui.fragment.numbers

import android.content.Intent
import receive.sms.verification.ui.activity.authentication.AuthenticationActivity

internal class AuthenticationClickListener(private val fragment: NumbersFragment) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Opens AuthenticationActivity as a new screen from the hosting activity.
        fragment.startActivity(
            Intent(
                fragment.requireActivity(),
                AuthenticationActivity::class.java
            )
        )
    }
}
