package receive.sms.verification.ui.fragment.numbers

import app.core.ApiResult

/**
 * Casts the result and hands it to the fragment's observeOnNumbers.
 */
class NumbersFragmentUnlockNumberObserver(private val f: NumbersFragment) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        f.observeOnNumbers((p1 as ApiResult<*>))
    }
}
