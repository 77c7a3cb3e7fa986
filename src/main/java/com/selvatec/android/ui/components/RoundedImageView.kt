/*
 * An ImageView drawn inside a rounded rectangle, with an optional border on its edge and an optional
 * outer border around it. Layouts set app:radius, app:border_width, app:border_color,
 * app:border_overlay (the border covers the picture instead of framing it), app:outer_border_width
 * and app:outer_border_color.
 */
package com.selvatec.android.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.welledor.sdk.AppResources

class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var radius = 0f
    var borderWidth = 0f
    var borderColor = Color.TRANSPARENT
    var borderOverlay = false
    var outerBorderWidth = 0f
    var outerBorderColor = Color.TRANSPARENT

    private val path = Path()
    private val bounds = RectF()
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        val values = context.obtainStyledAttributes(attrs, AppResources.styleable.RoundedImageView)
        radius = values.getDimension(AppResources.styleable.RoundedImageView_radius, 0f)
        borderWidth = values.getDimension(AppResources.styleable.RoundedImageView_border_width, 0f)
        borderColor = values.getColor(AppResources.styleable.RoundedImageView_border_color, Color.TRANSPARENT)
        borderOverlay = values.getBoolean(AppResources.styleable.RoundedImageView_border_overlay, false)
        outerBorderWidth = values.getDimension(AppResources.styleable.RoundedImageView_outer_border_width, 0f)
        outerBorderColor = values.getColor(AppResources.styleable.RoundedImageView_outer_border_color, Color.TRANSPARENT)
        values.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Inset of the picture from the view's edge. With outer 2, border 4 and no overlay it is
        // 6, so the picture starts where the inner border ends. With overlay it is 2, and the
        // border is painted over the picture's edge.
        val picture = outerBorderWidth + if (borderOverlay) 0f else borderWidth
        bounds.set(picture, picture, width - picture, height - picture)
        // The corner radius shrinks by the inset so the curves stay concentric with the view's
        // corners: radius 20 and inset 6 give 14. A negative result is clamped to square corners.
        val pictureRadius = (radius - picture).coerceAtLeast(0f)
        path.reset()
        path.addRoundRect(bounds, pictureRadius, pictureRadius, Path.Direction.CW)
        // The clip is saved and restored so that the rings drawn afterwards are not clipped to the
        // picture.
        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
        // Both rings are drawn after the picture so they lie on top of it. The inner border starts
        // where the outer border ends.
        drawRing(canvas, outerBorderWidth, borderWidth, borderColor)
        drawRing(canvas, 0f, outerBorderWidth, outerBorderColor)
    }

    /** A stroke of the given width whose outer edge lies inset from the view's edge. */
    private fun drawRing(canvas: Canvas, inset: Float, width: Float, color: Int) {
        // A zero or negative width draws nothing, which is the default when no attribute is set.
        if (width <= 0f) return
        // A stroke is centred on its path, so the path sits half the width in: inset 2 and width 4
        // put it at 4, covering 2 to 6.
        val half = inset + width / 2
        bounds.set(half, half, this.width - half, height - half)
        stroke.strokeWidth = width
        stroke.color = color
        val ringRadius = (radius - half).coerceAtLeast(0f)
        canvas.drawRoundRect(bounds, ringRadius, ringRadius, stroke)
    }
}
