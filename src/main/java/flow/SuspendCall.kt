package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * A cold flow that runs [block] for each collector, e.g. a `GetCountriesCall`
 * emitting Loading2 then the reply (kotlinx's `flow {}` under the name AppRepository uses).
 * [block] is a `suspend (FlowCollector<T>) -> Unit`; it is taken untyped so Java can pass it.
 */
@Suppress("UNCHECKED_CAST")
class SuspendCall<T>(block: Function2<*, *, *>) :
    Flow<T> by flow({ (block as suspend (FlowCollector<T>) -> Unit)(this) })
