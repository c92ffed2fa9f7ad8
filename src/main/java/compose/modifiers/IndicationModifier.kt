/*
 * Draw modifier that hands its h1.e_2 scope to the wrapped Indication on each R call.
 */
package compose.modifiers

class IndicationModifier(
    private val indicationInstance: Indication
) : s0.f_2 {
    override fun h1.e_2.R() {
        indicationInstance.drawIndication(this)
    }
}
