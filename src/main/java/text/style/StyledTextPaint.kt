/*
 * Keeps a TextPaint and the paint wrapper built from it in step, so colour, shader, stroke
 * settings, shadow and decoration flags all reach the Android paint used to draw text. The setters
 * for draw style, shadow and decoration remember the last value they applied and only touch the
 * paint when a new non-null value differs from it, while a null argument leaves everything
 * unchanged. applyBrush and applyColor write to the paint every time their input is specified.
 */
package text.style

import N0.Offset
import N0.Size
import O0.Brush
import O0.Color2
import O0.ColorKt2
import O0.Paint
import O0.PaintingStyle
import O0.ShaderBrush
import O0.Shadow
import O0.SolidColor
import O0.asPaint
import Q0.DrawStyle
import Q0.Fill
import Q0.Stroke
import android.text.TextPaint
import s1.shadowLayerRadius
import u1.TextDecoration

/**
 * A [TextPaint] that can also take a [Brush], a [DrawStyle], a [Shadow] and a [TextDecoration].
 *
 * @param flags The initial flag bits for the paint.
 * @param density The screen density of the paint.
 */
class StyledTextPaint(flags: Int, density: Float) : TextPaint(flags) {
    /**
     * Starts as null, so the first non-null Fill or Stroke passed to setDrawStyle always reaches
     * the paint.
     */
    private var drawStyle: DrawStyle? = null

    /**
     * Initializers run in declaration order, so the density is set before the wrapper below is
     * created from this paint.
     */
    init {
        this.density = density
    }

    private val nativePaint: Paint = asPaint(this)

    private var textDecoration: TextDecoration = TextDecoration.None

    private var shadow: Shadow = Shadow.None

    val nativeColor: Int
        get() = nativePaint.nativeColor

    fun setNativeColor(color: Int) {
        nativePaint.nativeColor = color
    }

    /**
     * A solid colour is applied only when it is specified, and a shader brush only when the size
     * is known. A NaN alpha keeps the paint's current alpha, and any other alpha is clamped, so
     * 1.4 becomes 1. A null brush clears the shader, and any other case leaves the paint
     * untouched.
     */
    fun applyBrush(brush: Brush?, size: Long, alpha: Float) {
        if ((brush is SolidColor && brush.value != Color2.Unspecified) ||
            (brush is ShaderBrush && size != Size.Unspecified)
        ) {
            brush?.applyTo(
                size, nativePaint,
                if (alpha.isNaN())
                    nativePaint.alpha
                else
                    alpha.coerceIn(0f, 1f)
            )
        } else if (brush == null) {
            nativePaint.shader = null
        }
    }

    fun applyColor(color: Long) {
        if (color != Color2.Unspecified) {
            nativePaint.color = color
            // The shader is dropped so that a shader from an earlier brush does not draw over the
            // new solid colour.
            nativePaint.shader = null
        }
    }

    fun setDrawStyle(drawStyle: DrawStyle?) {
        if (drawStyle == null) return
        if (this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            if (drawStyle == Fill) {
                nativePaint.style = PaintingStyle.Fill
            } else if (drawStyle is Stroke) {
                nativePaint.style = PaintingStyle.Stroke
                nativePaint.strokeWidth = drawStyle.width
                nativePaint.strokeMiterLimit = drawStyle.miter
                nativePaint.strokeCap = drawStyle.cap
                nativePaint.strokeJoin = drawStyle.join
                // The stroke's path effect is applied as well.
                nativePaint.pathEffect = drawStyle.pathEffect
            }
        }
    }

    fun setShadow(shadow: Shadow?) {
        if (shadow == null) return
        if (this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                // The blur radius goes through shadowLayerRadius, and the offset is split into its
                // x and y parts, with the colour passed as an ARGB int.
                setShadowLayer(
                    shadowLayerRadius(this.shadow.blurRadius),
                    Offset.getX(this.shadow.offset),
                    Offset.getY(this.shadow.offset),
                    ColorKt2.toArgb(this.shadow.color)
                )
            }
        }
    }

    fun setTextDecoration(textDecoration: TextDecoration?) {
        if (textDecoration == null) return
        if (this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // Both flags are worked out from one decoration, so a combined Underline and
            // LineThrough turns on underline and strike-through together.
            isUnderlineText = textDecoration.contains(TextDecoration.Underline)
            isStrikeThruText = this.textDecoration.contains(TextDecoration.LineThrough)
        }
    }
}
