/*
 * Opens MainActivity's drawer when the menu button on the numbers screen is tapped.
 */
package receive.sms.verification.ui.fragment.numbers

import receive.sms.verification.ui.activity.main.MainActivity

internal class MenuClickListener(private val fragment: NumbersFragment) :
    (Unit) -> Unit {
    /**
     * Assumes the host is MainActivity; the cast throws for any other activity.
     */
    override fun invoke(unit: Unit) {
        (fragment.requireActivity() as MainActivity).openDrawer()
    }
}
