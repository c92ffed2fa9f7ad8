package receive.sms.verification.ui.fragment.numbers

/**
 * Resets the tab typeface with false on every call; the Unit argument is ignored.
 */
class NumbersFragmentListenersLambda(private val f: NumbersFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) { f.updateTabsTypeface(false) }
}
