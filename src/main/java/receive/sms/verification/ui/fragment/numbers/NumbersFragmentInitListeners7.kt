package receive.sms.verification.ui.fragment.numbers

internal class NumbersFragmentInitListeners7(private val fragment: NumbersFragment) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Calls the shared typeface update with true; the other tab listener passes false.
        fragment.updateTabsTypeface(true)
    }
}
