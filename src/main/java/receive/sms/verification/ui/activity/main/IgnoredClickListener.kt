/*
 * Being an object, one shared instance can be passed wherever a handler is required but the event
 * should do nothing.
 */
package receive.sms.verification.ui.activity.main

import kotlin.jvm.internal.Lambda

/**
 * Ignores its argument and returns Unit, so the event does nothing.
 */
internal object IgnoredClickListener : Lambda<Any>(1), Function1<Any, Any> {
    override fun invoke(unit: Any): Any {
        return Unit
    }
}
