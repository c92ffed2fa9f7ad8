package receive.sms.verification.ui.fragment.messages

import jl.OneArgLambda
import kotlin.jvm.internal.Lambda
import xk.UnitValue

internal class MessagesFragmentRefreshForOperator(@JvmField val fragment: MessagesFragment) : Lambda<Any>(1), OneArgLambda {

    override fun invoke(p1: Any?): Any {
        with(fragment) {
            // Changing the operator clears only the operator filter. Both country filters are
            // kept.
            operatorFilter = null
            refreshAfterOperatorChange()
        }
        return UnitValue.INSTANCE
    }
}
