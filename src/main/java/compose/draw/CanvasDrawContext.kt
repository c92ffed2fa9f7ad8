/*
 * Exposes a CanvasDrawScope's drawParams canvas and size, so writes to size land directly in the
 * scope.
 */
package compose.draw

import graphics.DrawCanvas

class CanvasDrawContext(private val scope: CanvasDrawScope) : DrawingContext {

    override var size: Long
        get() = scope.drawParams.size
        set(value) {
            scope.drawParams.size = value
        }

    override val canvas: DrawCanvas
        get() = scope.drawParams.canvas

    val transform = ContextTransform(this)

}
