/*
 * Builds an indication that calls d0 and then, while the pressed state read from the interaction
 * source is true, calls x0.f_2.a_2.f with n_2.b(n_2.b, 0.3f).
 */
package compose.modifiers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import v0.n_2

object PressIndicationFactory : IndicationFactory {
    @Composable
    override fun createInstance(interactionSource: y.g_2): Indication {
        val isPressed = androidx.compose.foundation.interaction.b_2.a(interactionSource)
        // The remember call is keyed on interactionSource, so a new PressIndication is made only
        // when the source changes. The state's value is read at draw time.
        return remember(interactionSource) {
            PressIndication(isPressed)
        }
    }

    class PressIndication(
        isPressed: g0.d0_2<Boolean>
    ) : Indication {
        private val isPressed: g0.y0_2<Boolean> = isPressed

        override fun drawIndication(drawScope: h1.e_2) {
            drawScope.d0()
            if (isPressed.value) {
                x0.f_2.a_2.f(drawScope,
                    n_2.b(n_2.b, 0.3f), drawScope.a.b(), 122)
            }
        }
    }
}
