/*
 * A callback that ignores its argument, clears the operator filter and calls the fragment's
 * refreshAfterOperatorChange. It returns Unit to fit the Any-returning function type.
 */
package receive.sms.verification.ui.fragment.messages

import kotlin.jvm.internal.Lambda

internal class MessagesFragmentRefreshForOperator(@JvmField val fragment: MessagesFragment) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        with(fragment) {
            // Changing the operator clears only the operator filter. Both country filters are
            // kept.
            operatorFilter = null
            refreshAfterOperatorChange()
        }
        return Unit
    }
}
