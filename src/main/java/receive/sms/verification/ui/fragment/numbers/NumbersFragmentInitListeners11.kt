package receive.sms.verification.ui.fragment.numbers

import android.content.Intent
import receive.sms.verification.ui.activity.authentication.AuthenticationActivity

internal class NumbersFragmentInitListeners11(private val fragment: NumbersFragment) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Starts the same authentication screen as the other listener, from this fragment's
        // activity.
        fragment.startActivity(
            Intent(
                fragment.requireActivity(),
                AuthenticationActivity::class.java
            )
        )
    }
}
