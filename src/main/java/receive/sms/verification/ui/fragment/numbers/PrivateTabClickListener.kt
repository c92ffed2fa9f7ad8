/*
 * Tap handler, called with Unit, that passes the tap to the numbers fragment's tab selection for
 * the non-free tab.
 */
package receive.sms.verification.ui.fragment.numbers

internal class PrivateTabClickListener(private val fragment: NumbersFragment) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Counterpart of the other tab listener, passing false (the private tab) instead of true.
        fragment.selectFreeTab(false)
    }
}
