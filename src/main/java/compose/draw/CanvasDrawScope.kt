/*
 * Draws rectangles, rounded rectangles, circles, arcs, paths, lines and images onto the canvas
 * held in drawParams, turning each call's color or brush, alpha, style, color filter and blend
 * mode into settings on one of two shared paints. Shape, path and image calls reach their paint
 * through configurePaint or configureBrushPaint, which ask selectPaint to choose fill or stroke,
 * while the two line calls take the stroke paint straight from getStrokePaint. Both paints are
 * created on first use and then reused, so each call rewrites the properties it depends on, and
 * the next call changes the paint again. drawContext wraps the same drawParams, and size is read
 * through it.
 */
package compose.draw

import android.support.v4.media.b_2
import androidx.compose.ui.unit.LayoutDirection
import geometry.CornerRadii
import geometry.OffsetCoords
import geometry.SizeUtil
import graphics.BitmapImage
import graphics.ColorUtil
import graphics.DrawCanvas
import graphics.DrawPaint
import graphics.DrawPath
import graphics.PaintBrush
import graphics.PaintColorFilter
import graphics.PaintFactory
import graphics.PlatformPaint
import graphics.StrokeCapUtil
import graphics.StrokeJoinUtil
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.m_2
import units.ScreenDensity

class CanvasDrawScope : DrawingScope {
    /**
     * Null until the first fill-style draw; selectPaint then creates it and keeps it for every
     * later fill.
     */
    @JvmField
    var fillPaint: PlatformPaint? = null
    /**
     * Null until getStrokePaint first runs; stroke styles and both line methods then share this
     * one instance.
     */
    @JvmField
    var strokePaint: PlatformPaint? = null

    /**
     * Draws go to the EmptyCanvas placed here, at the default size and density, until something
     * replaces these fields.
     */
    val drawParams = DrawParams(
        density = DrawDefaults.DENSITY,
        layoutDirection = LayoutDirection.Ltr,
        canvas = EmptyCanvas(),
        size = SizeUtil.DEFAULT
    )

    /**
     * Built with this scope, so its size and canvas are views onto drawParams; the size property
     * below reads through it.
     */
    override val drawContext = CanvasDrawContext(this)

    override val layoutDirection: LayoutDirection
        get() = drawParams.layoutDirection

    override val density: Float
        get() = drawParams.density.density

    override val fontScale: Float
        get() = drawParams.density.fontScale

    override val size: Long
        get() = drawContext.size

    override fun drawImage(
        image: BitmapImage,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: b_2,
        colorFilter: PaintColorFilter?,
        blendMode: Int
    ) {
        // Passing a null brush makes configureBrushPaint put alpha straight onto the paint, so the
        // image takes the given alpha, filter and blend mode.
        drawParams.canvas.drawImageRect(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            configureBrushPaint(null, style, alpha, colorFilter, blendMode)
        )
    }

    fun drawCircleInternal(
        color: Long,
        radius: Float,
        center: Long,
        alpha: Float,
        style: b_2,
        colorFilter: PaintColorFilter?,
        blendMode: Int
    ) {
        // Not an override, but it takes the same solid-color path through configurePaint as
        // drawColorRect.
        drawParams.canvas.drawCircle(
            radius,
            center,
            configurePaint(
                color,
                style,
                alpha,
                colorFilter,
                blendMode
            )
        )
    }

    fun calculateCenter(): Long {
        // Halves the width and height of the current size: a 200 by 100 area gives 100 and 50,
        // which a_2.c receives as the center's x and y.
        val currentSize = drawContext.size
        return com.google.gson.internal.a_2.c(
            SizeUtil.width(currentSize) / 2f,
            SizeUtil.height(currentSize) / 2f
        )
    }

    override fun drawBrushRoundRect(
        brush: PaintBrush,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        style: b_2,
        colorFilter: PaintColorFilter?,
        blendMode: Int
    ) {
        // Right and bottom are topLeft plus width and height, so topLeft (10, 20) with size 30 by
        // 40 gives left 10, top 20, right 40 and bottom 60; the other rect and arc calls use the
        // same arithmetic.
        drawParams.canvas.drawRoundRect(
            OffsetCoords.offsetX(topLeft),
            OffsetCoords.offsetY(topLeft),
            OffsetCoords.offsetX(topLeft) + SizeUtil.width(size),
            OffsetCoords.offsetY(topLeft) + SizeUtil.height(size),
            CornerRadii.radiusX(cornerRadius),
            CornerRadii.radiusY(cornerRadius),
            configureBrushPaint(brush, style, alpha, colorFilter, blendMode)
        )
    }

    override fun drawBrushRect(
        brush: PaintBrush,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: b_2,
        colorFilter: PaintColorFilter?,
        blendMode: Int
    ) {
        drawParams.canvas.drawRect(
            OffsetCoords.offsetX(topLeft),
            OffsetCoords.offsetY(topLeft),
            OffsetCoords.offsetX(topLeft) + SizeUtil.width(size),
            OffsetCoords.offsetY(topLeft) + SizeUtil.height(size),
            configureBrushPaint(brush, style, alpha, colorFilter, blendMode)
        )
    }

    override fun drawColorRoundRect(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: b_2,
        alpha: Float,
        colorFilter: PaintColorFilter?,
        blendMode: Int
    ) {
        // Here style comes before alpha in the parameter list, unlike the other draw calls, so
        // positional callers must follow this order.
        drawParams.canvas.drawRoundRect(
            OffsetCoords.offsetX(topLeft),
            OffsetCoords.offsetY(topLeft),
            OffsetCoords.offsetX(topLeft) + SizeUtil.width(size),
            OffsetCoords.offsetY(topLeft) + SizeUtil.height(size),
            CornerRadii.radiusX(cornerRadius),
            CornerRadii.radiusY(cornerRadius),
            configurePaint(
                color,
                style,
                alpha,
                colorFilter,
                blendMode
            )
        )
    }


    override fun drawBrushPath(
        path: DrawPath,
        brush: PaintBrush,
        alpha: Float,
        style: b_2,
        colorFilter: PaintColorFilter?,
        blendMode: Int
    ) {
        // The paint returned is the shared fill or stroke field itself, so it is only valid for
        // this drawPath call.
        val prevDrawStyle = configureBrushPaint(brush, style, alpha, colorFilter, blendMode)
        drawParams.canvas.drawPath(path, prevDrawStyle)
    }

    override fun drawColorPath(
        path: DrawPath,
        color: Long,
        alpha: Float,
        style: b_2,
        colorFilter: PaintColorFilter?,
        blendMode: Int
    ) {
        val prevDrawStyle =
            configurePaint(color, style, alpha, colorFilter, blendMode)
        drawParams.canvas.drawPath(path, prevDrawStyle)
    }

    override fun drawColorLine(
        color: Long,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: m_2?,
        alpha: Float,
        colorFilter: PaintColorFilter?,
        blendMode: Int
    ) {
        // Lines always use the stroke paint, whatever style other calls used. Miter is fixed at 4
        // and join at 0. A null pathEffect clears any effect the stroke paint already has.
        val canvas = drawParams.canvas
        val paint = getStrokePaint()
        // Alpha scales the color's own alpha: a color at 0.8 drawn with alpha 0.5 ends at 0.4; an
        // alpha of exactly 1 skips the step and keeps the color unchanged.
        val modulated = if (alpha != 1.0f) ColorUtil.withAlpha(color, ColorUtil.alphaOf(color) * alpha) else color
        val platformPaint = paint as PlatformPaint
        if (!ColorUtil.colorsEqual(platformPaint.color, modulated)) {
            platformPaint.color = modulated
        }
        // A shader left on the shared stroke paint by an earlier brush draw would paint over the
        // solid color, so it is dropped.
        if (platformPaint.shader != null) {
            platformPaint.shader = null
        }
        // Filter and blend mode end up equal to the arguments, including a null filter, so neither
        // carries over from the previous draw.
        if (platformPaint.colorFilter != colorFilter) {
            platformPaint.colorFilter = colorFilter
        }
        if (!m_2.a(platformPaint.blendMode, blendMode)) {
            platformPaint.blendMode = blendMode
        }
        if (platformPaint.strokeWidth != strokeWidth) {
            platformPaint.strokeWidth = strokeWidth
        }
        if (platformPaint.strokeMiterLimit != 4.0f) {
            platformPaint.strokeMiterLimit = 4.0f
        }
        if (!StrokeCapUtil.capsEqual(platformPaint.strokeCap, cap)) {
            platformPaint.strokeCap = cap
        }
        if (!StrokeJoinUtil.joinsEqual(platformPaint.strokeJoin, 0)) {
            platformPaint.strokeJoin = 0
        }
        if (platformPaint.pathEffect != pathEffect) {
            platformPaint.pathEffect = pathEffect
        }
        canvas.drawLine(start, end, paint)
    }

    override fun drawBrushLine(
        brush: PaintBrush,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: m_2?,
        alpha: Float,
        colorFilter: PaintColorFilter?,
        blendMode: Int
    ) {
        val canvas = drawParams.canvas
        val paint = getStrokePaint()

        // The brush receives the full drawing size from drawContext, not the line's own extent,
        // along with alpha and the stroke paint to configure.
        brush.applyTo(alpha, drawContext.size, paint)

        val platformPaint = paint as PlatformPaint
        // No color or shader step follows; the line uses whatever the brush put on the paint.
        if (platformPaint.colorFilter != colorFilter) {
            platformPaint.colorFilter = colorFilter
        }
        if (!m_2.a(platformPaint.blendMode, blendMode)) {
            platformPaint.blendMode = blendMode
        }
        // Width, cap, miter, join and path effect repeat drawColorLine's handling, since both
        // lines share the stroke paint with stroke-styled shapes.
        if (platformPaint.strokeWidth != strokeWidth) {
            platformPaint.strokeWidth = strokeWidth
        }
        if (platformPaint.strokeMiterLimit != 4.0f) {
            platformPaint.strokeMiterLimit = 4.0f
        }
        if (!StrokeCapUtil.capsEqual(platformPaint.strokeCap, cap)) {
            platformPaint.strokeCap = cap
        }
        if (!StrokeJoinUtil.joinsEqual(platformPaint.strokeJoin, 0)) {
            platformPaint.strokeJoin = 0
        }
        if (platformPaint.pathEffect != pathEffect) {
            platformPaint.pathEffect = pathEffect
        }
        canvas.drawLine(start, end, paint)
    }

    override fun drawColorArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: b_2,
        colorFilter: PaintColorFilter?,
        blendMode: Int
    ) {
        // startAngle and sweepAngle go to the canvas as given, and the bounding box is built from
        // topLeft and size the same way as for the rectangles.
        drawParams.canvas.drawArc(
            OffsetCoords.offsetX(topLeft),
            OffsetCoords.offsetY(topLeft),
            OffsetCoords.offsetX(topLeft) + SizeUtil.width(size),
            OffsetCoords.offsetY(topLeft) + SizeUtil.height(size),
            startAngle,
            sweepAngle,
            configurePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    override fun drawColorRect(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: b_2,
        colorFilter: PaintColorFilter?,
        blendMode: Int
    ) {
        drawParams.canvas.drawRect(
            OffsetCoords.offsetX(topLeft),
            OffsetCoords.offsetY(topLeft),
            OffsetCoords.offsetX(topLeft) + SizeUtil.width(size),
            OffsetCoords.offsetY(topLeft) + SizeUtil.height(size),
            configurePaint(color, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * Prepares a solid-color paint: selectPaint picks fill or stroke by style, alpha is folded
     * into the color as in drawColorLine, any shader is cleared, and filter and blend mode are
     * matched, each property written only when it differs.
     */
    fun configurePaint(
        color: Long,
        style: b_2,
        alpha: Float,
        colorFilter: PaintColorFilter?,
        blendMode: Int
    ): DrawPaint {
        val targetPaint = selectPaint(style)
        val modulatedColor = if (alpha != 1.0f) ColorUtil.withAlpha(color, ColorUtil.alphaOf(color) * alpha) else color
        val platformPaint = targetPaint as PlatformPaint
        if (!ColorUtil.colorsEqual(platformPaint.color, modulatedColor)) {
            platformPaint.color = modulatedColor
        }
        if (platformPaint.shader != null) {
            platformPaint.shader = null
        }
        if (platformPaint.colorFilter != colorFilter) {
            platformPaint.colorFilter = colorFilter
        }
        if (!m_2.a(platformPaint.blendMode, blendMode)) {
            platformPaint.blendMode = blendMode
        }
        return targetPaint
    }

    /**
     * With a brush, the brush is given alpha, the scope size and the paint to configure; with
     * none, alpha goes onto the paint's own alpha and its color stays as it was. Filter and blend
     * mode are matched after that.
     */
    fun configureBrushPaint(
        brush: PaintBrush?,
        style: b_2,
        alpha: Float,
        colorFilter: PaintColorFilter?,
        blendMode: Int
    ): DrawPaint {
        val targetPaint = selectPaint(style)
        if (brush != null) {
            brush.applyTo(alpha, size, targetPaint)
        } else {
            val targetAlpha = targetPaint.alpha
            if (targetAlpha != alpha) {
                targetPaint.alpha = alpha
            }
        }
        if (targetPaint.colorFilter != colorFilter) {
            targetPaint.colorFilter = colorFilter
        }
        if (!m_2.a(targetPaint.blendMode, blendMode)) {
            targetPaint.blendMode = blendMode
        }
        return targetPaint
    }

    /**
     * Fill must be the FillStyle.instance singleton. A StrokeStyle copies width, cap, miter, join
     * and path effect onto the stroke paint. Any other style throws NoWhenBranchMatchedException.
     */
    fun selectPaint(drawStyle: b_2): DrawPaint {
        if (drawStyle == FillStyle.instance) {
            return fillPaint ?: PaintFactory.create().also {
                it.style = 0
                fillPaint = it
            }
        } else if (drawStyle is StrokeStyle) {
            // Stroke styles share this paint with both line methods, so each stroke property is
            // reset from drawStyle on every call instead of being kept from the last draw.
            val stroke = getStrokePaint()
            val strokePaint = stroke as PlatformPaint

            val strokeWidth = strokePaint.strokeWidth
            if (strokeWidth != drawStyle.width) {
                strokePaint.strokeWidth = drawStyle.width
            }
            val strokeCap = strokePaint.strokeCap
            if (!StrokeCapUtil.capsEqual(strokeCap, drawStyle.cap)) {
                strokePaint.strokeCap = drawStyle.cap
            }
            val strokeMiter = strokePaint.strokeMiterLimit
            if (strokeMiter != drawStyle.miter) {
                strokePaint.strokeMiterLimit = drawStyle.miter
            }
            val strokeJoin = strokePaint.strokeJoin
            if (!StrokeJoinUtil.joinsEqual(strokeJoin, drawStyle.join)) {
                strokePaint.strokeJoin = drawStyle.join
            }
            // The stroke style's path effect replaces the paint's, so a null one clears it
            val pathEffect: m_2? = strokePaint.pathEffect
            val drawPathEffect: m_2? = drawStyle.pathEffect
            if (pathEffect != drawPathEffect) {
                strokePaint.pathEffect = drawPathEffect
            }
            return stroke
        }
        throw NoWhenBranchMatchedException()
    }

    fun getStrokePaint(): DrawPaint {
        // Creates the paint once with style 1 and stores it, so every later call returns the same
        // instance.
        return strokePaint ?: PaintFactory.create().also {
            it.style = 1
            strokePaint = it
        }
    }

    /**
     * Holds the density, direction, canvas and size the scope draws with; all four are var, and
     * drawContext writes size in place.
     */
    class DrawParams(
        var density: ScreenDensity,
        var layoutDirection: LayoutDirection,
        var canvas: DrawCanvas,
        var size: Long
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DrawParams) return false

            if (this.density != other.density) return false
            if (this.layoutDirection != other.layoutDirection) return false
            if (this.canvas != other.canvas) return false
            // Size is compared with SizeUtil.sizesEqual rather than as a raw Long.
            if (!SizeUtil.sizesEqual(this.size, other.size)) return false

            return true
        }

        /**
         * Combines the same four fields that equals checks, multiplying by 31 between steps.
         */
        override fun hashCode(): Int {
            var result = density.hashCode()
            result = 31 * result + layoutDirection.hashCode()
            result = 31 * result + canvas.hashCode()
            result = 31 * result + size.hashCode()
            return result
        }

        override fun toString(): String {
            // size is printed through SizeUtil.describe rather than as the raw Long.
            return "DrawParams(" +
                    "density=$density, " +
                    "layoutDirection=$layoutDirection, " +
                    "canvas=$canvas, " +
                    "size=${SizeUtil.describe(size)})"
        }
    }
}
