/*
 * A one-argument callback that ignores its argument. It resets the fragment's filter state after a
 * country change and reloads operators, services and messages in that order. It returns Unit to
 * fit the Any-returning function type.
 */
package receive.sms.verification.ui.fragment.messages

import kotlin.jvm.internal.Lambda

internal class MessagesFragmentRefreshForCountry(@JvmField val fragment: MessagesFragment) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        with(fragment) {
            // A new country invalidates all three filters, so they are cleared before operators,
            // services and messages reload.
            countryFilter = null
            countryFilter2 = null
            operatorFilter = null
            refreshOperators()
            refreshServices()
            refreshMessages()
        }
        return Unit
    }
}
