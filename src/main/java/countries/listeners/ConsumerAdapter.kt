/*
 * Adapts a lambda to ik.b_2 and passes each accepted value to it unchanged.
 */
package countries.listeners

class ConsumerAdapter(
    private val callback: (Any?) -> Unit
) : ik.b_2 {
    override fun accept(value: Any?) {
        callback.invoke(value)
    }
}
