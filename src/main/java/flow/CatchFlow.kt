package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * [upstream] with kotlinx's `catch` operator: a failure goes to [action], a
 * `suspend (FlowCollector<T>, Throwable) -> Unit` that may emit in its place (the name
 * AppRepository's Java code uses for `.catch {}`; [action] is taken untyped so Java can pass it).
 */
@Suppress("UNCHECKED_CAST")
class CatchFlow<T>(upstream: Flow<T>, action: Function3<*, *, *, *>) :
    Flow<T> by upstream.catch({ (action as suspend (FlowCollector<T>, Throwable) -> Unit)(this, it) })
