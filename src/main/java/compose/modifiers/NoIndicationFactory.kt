/*
 * Ignores the interaction source and returns the single NoIndication object, whose drawing only
 * calls d0 on the scope.
 */
package compose.modifiers

import androidx.compose.runtime.Composable

object NoIndicationFactory : IndicationFactory {
    @Composable
    override fun createInstance(interactionSource: y.g_2): Indication =
        NoIndication

    object NoIndication : Indication {
        override fun drawIndication(drawScope: h1.e_2) {
            drawScope.d0()
        }
    }
}
