/*
 * Forwards each free-numbers result from the view model to NumbersFragment.observeOnNumbers.
 */
package receive.sms.verification.ui.fragment.numbers

import app.core.ApiResult

class NumbersObserver(private val fragment: NumbersFragment) : (Any) -> Unit {
    override fun invoke(result: Any) {
        // The cast result goes to observeOnNumbers, on the first load and after an unlock.
        fragment.observeOnNumbers(result as ApiResult<*>)
    }
}
