/*
 * Each kind's toString is its class's simple name and its hashCode hashes that name, and both are
 * final.
 */
package kotlinx.serialization.descriptor

sealed class SerialKind {
    final override fun hashCode(): Int = toString().hashCode()

    final override fun toString(): String {
        return this::class.simpleName!!
    }

    object b_2 : SerialKind()

    object a_2 : SerialKind()
}
