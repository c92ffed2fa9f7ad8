/*
 * Passes each accepted value to the wrapped function and ignores its result.
 */
package numbers

import consumers.ValueConsumer

class FunctionConsumer(private val function: (Any?) -> Any) : ValueConsumer {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
