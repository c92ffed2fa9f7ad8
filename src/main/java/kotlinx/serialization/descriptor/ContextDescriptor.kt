/*
 * ContextDescriptor wraps an e_2 descriptor together with a KClass and forwards every member to
 * the wrapped descriptor except a(), which returns a string combined from original.a and the
 * class's simple name. Equality depends on both the wrapped descriptor and the class.
 */
package kotlinx.serialization.descriptor

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptorImpl

internal class ContextDescriptor(
    original: SerialDescriptorImpl,
    val kClass: KClass<*>
) : e_2 {

    val original: e_2 = original

    /**
     * For example, if original.a is "Foo" and kClass is Bar, this is "Foo<Bar>". For a class
     * without a simple name, string concatenation inserts "null".
     */
    private val serialName: String = original.a + "<" + kClass.simpleName + ">"

    override fun e(): SerialKind = original.e()

    override fun f(): Int = original.f()

    override fun c(): Boolean = original.c()

    override val annotations: List<Annotation>
        get() = original.annotations

    override fun d(name: String): Int = original.d(name)

    override fun g(index: Int): String = original.g(index)

    override fun h(index: Int): List<Annotation> = original.h(index)

    override fun i(index: Int): e_2 = original.i(index)

    override fun j(index: Int): Boolean = original.j(index)

    override fun a(): String = serialName

    override val isInline: Boolean
        get() = original.isInline

    override fun equals(other: Any?): Boolean {
        val o = other as? ContextDescriptor ?: return false
        // Two wrappers are equal only when both the wrapped descriptors and the classes are equal.
        return original == o.original && o.kClass == kClass
    }

    override fun hashCode(): Int {
        // The result is kClass.hashCode() * 31 + serialName.hashCode().
        var result = kClass.hashCode()
        result = 31 * result + serialName.hashCode()
        return result
    }

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"

}
