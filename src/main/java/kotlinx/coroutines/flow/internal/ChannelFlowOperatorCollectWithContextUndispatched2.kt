/*
 * Gives the collector to the operator's j and suspends until it returns.
 */
package kotlinx.coroutines.flow.internal

import xl.d_2

internal suspend fun collectWithContextUndispatched2(
    block: ChannelFlowOperator<Any?, Any?>,
    collector: d_2
) {
    block.j(collector)
}
