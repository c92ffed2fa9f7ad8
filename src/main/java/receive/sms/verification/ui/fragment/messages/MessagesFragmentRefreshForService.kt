/*
 * A callback that ignores its argument and resets the filters a service change invalidates. It
 * then reloads the service list before the messages and returns Unit as its Any result.
 */
package receive.sms.verification.ui.fragment.messages

import kotlin.jvm.internal.Lambda

internal class MessagesFragmentRefreshForService(@JvmField val fragment: MessagesFragment) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        with(fragment) {
            // A service change keeps countryFilter but clears the second country and operator
            // filters before reloading.
            countryFilter2 = null
            operatorFilter = null
            refreshServiceList()
            refreshMessages()
        }
        return Unit
    }
}
