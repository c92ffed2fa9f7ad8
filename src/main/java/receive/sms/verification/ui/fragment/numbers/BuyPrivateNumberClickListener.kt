/*
 * Paired with FreeTabClickListener: this one passes false to selectFreeTab, and that one passes
 * true.
 */
package receive.sms.verification.ui.fragment.numbers

/**
 * Shows the private tab on every call; the Unit argument is ignored.
 */
class BuyPrivateNumberClickListener(private val fragment: NumbersFragment) : (Unit) -> Unit {
    override fun invoke(click: Unit) { fragment.selectFreeTab(false) }
}
