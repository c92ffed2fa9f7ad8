/*
 * Free-tab action of the numbers screen that calls selectFreeTab on every tap, whatever the
 * argument.
 */
package receive.sms.verification.ui.fragment.numbers

internal class FreeTabClickListener(private val fragment: NumbersFragment) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Shows the free tab; the other tab listener passes false.
        fragment.selectFreeTab(true)
    }
}
