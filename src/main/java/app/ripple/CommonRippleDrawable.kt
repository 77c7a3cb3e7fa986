/*
 * Extends the platform RippleDrawable so a ripple's color and radius can be pushed in from
 * outside, touching the platform state only when a value changes. Bounded ripples get a white
 * ColorDrawable mask and unbounded ones none. Unbounded ripples report projection only while dirty
 * bounds are computed.
 */
package app.ripple

import Fb.k_2
import O0.s0_2
import O0.u0_2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build

internal class CommonRippleDrawable(
    private val bounded: Boolean,
) : RippleDrawable(
    ColorStateList.valueOf(Color.BLACK),
    null,
    if (bounded) ColorDrawable(Color.WHITE) else null,
) {

    /**
     * Null until the first set call, so the first radius and first color are always applied.
     */
    private var radius: Int? = null
    private var color: s0_2? = null
    private var projected: Boolean = false

    override fun isProjected(): Boolean {
        return projected
    }

    override fun getDirtyBounds(): Rect {
        if (!bounded) {
            // Unbounded ripples report themselves as projected only while the superclass computes the bounds
            projected = true
        }

        val dirtyBounds = super.getDirtyBounds()
        // Reset at once so isProjected is false for every other caller.
        projected = false
        return dirtyBounds
    }

    fun setRippleColor(color: Long, alpha: Float) {
        val newColor = withAlpha(color, alpha)

        // The color state list is only replaced when the color actually changed
        val currentColor = this.color
        // Comparing against the alpha-adjusted color means repeated calls with equal inputs leave
        // the drawable untouched.
        if (currentColor == null || !s0_2.r(currentColor.z(), newColor)) {
            this.color = s0_2.h(newColor)

            val colorStateList = ColorStateList.valueOf(u0_2.i(newColor))
            setColor(colorStateList)
        }
    }

    fun setRippleRadius(radius: Int) {
        val currentRadius = this.radius
        if (currentRadius == null || currentRadius != radius) {
            this.radius = radius
            RippleRadiusHelper.setRadius(this, radius)
        }
    }

    /**
     * Example: below API 28 an alpha of 0.3 becomes 0.6 before k_2.h with 1f; from API 28 on, 0.3
     * is passed as is.
     */
    private fun withAlpha(color: Long, alpha: Float): Long {
        // Below API 28 the alpha is doubled; it is capped at 1
        val newAlpha = k_2.h(
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) (alpha * 2) else alpha,
            1f
        )
        return s0_2.p(color, newAlpha)
    }

    private object RippleRadiusHelper {
        fun setRadius(drawable: RippleDrawable, radius: Int) {
            drawable.setRadius(radius)
        }
    }

    companion object
}
