/*
 * Adapts a Kotlin function to ValueConsumer, discarding the function's return value.
 */
package numbers

import consumers.ValueConsumer

class ConsumerAdapter(private val function: (Any?) -> Any) : ValueConsumer {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
