/*
 * Tap handler for the update-app control; requireActivity below throws if the fragment is no
 * longer attached.
 */
package receive.sms.verification.ui.fragment.numbers

import app.core.SessionState

internal class UpdateAppClickListener(private val fragment: NumbersFragment) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Passes the hosting activity to the session launch on tap.
        SessionState.SessionOps.launch(fragment.requireActivity())
    }
}
