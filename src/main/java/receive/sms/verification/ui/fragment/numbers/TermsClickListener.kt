/*
 * Tap handler, called with Unit, that asks the fragment's host activity to show the terms dialog.
 */
package receive.sms.verification.ui.fragment.numbers

import receive.sms.verification.ui.activity.main.MainActivity

internal class TermsClickListener(private val fragment: NumbersFragment) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // requireActivity throws if the fragment is no longer attached.
        val activity = fragment.requireActivity()
        // Only MainActivity can show the terms dialog; any other host ignores the tap.
        if (activity is MainActivity) {
            activity.showTermsDialog()
        }
    }
}
