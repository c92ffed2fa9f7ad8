package receive.sms.verification.ui.fragment.numbers

internal class NumbersFragmentInitListeners8(private val fragment: NumbersFragment) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Counterpart of the other tab listener, passing false instead of true.
        fragment.updateTabsTypeface(false)
    }
}
