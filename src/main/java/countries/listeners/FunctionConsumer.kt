/*
 * Adapts a lambda to ik.b_2 and forwards each accepted input to it as is.
 */
package countries.listeners

class FunctionConsumer(
    private val callback: (Any?) -> Unit
) : ik.b_2 {
    override fun accept(input: Any?) {
        callback.invoke(input)
    }
}
