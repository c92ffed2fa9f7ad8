package receive.sms.verification.ui.fragment.numbers

import app.core.ApiResult

class NumbersFragmentNumbersObserver(private val f: NumbersFragment) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Same handling as the unlock path: the cast result goes to observeOnNumbers.
        f.observeOnNumbers((p1 as ApiResult<*>))
    }
}
