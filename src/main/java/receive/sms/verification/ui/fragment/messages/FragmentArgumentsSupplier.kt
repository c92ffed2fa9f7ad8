/*
 * Zero-argument function object that returns the given fragment's arguments each time it is
 * invoked, and throws IllegalStateException when none were set.
 */
package receive.sms.verification.ui.fragment.messages

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentArgumentsSupplier(@JvmField val fragment: Fragment) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {

        // Fails fast instead of returning null when the fragment has no arguments.
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
