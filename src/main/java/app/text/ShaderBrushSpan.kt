/*
 * Paints spanned text with a fixed alpha and a shader built from the current size. The shader
 * comes from the block given to Y0_2.d, which yields null while size equals l_2.b.a() or
 * l_2.k(size) holds.
 */
package app.text

import N0.l_2
import O0.O1_2
import text.style.setAlpha
import w0.Y0_2
import w0.i1_2
import w0.l0_2

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class ShaderBrushSpan(
    val shaderFactory: O1_2,
    private val alpha: Float,
) : CharacterStyle(), UpdateAppearance {

    private val sizeState: l0_2<l_2> = Y0_2.j(l_2.c(l_2.b.a()))

    private val shaderState: i1_2<Shader?> = Y0_2.d {
        val size = size
        if (size == l_2.b.a()) {
            null
        } else {
            if (l_2.k(size)) null
            else shaderFactory.b(size)
        }
    }

    /**
     * Kept wrapped in sizeState and unwrapped with m() on read.
     */
    var size: Long
        get() = sizeState.getValue().m()
        set(newSize) {
            sizeState.setValue(l_2.c(newSize))
        }

    override fun updateDrawState(paint: TextPaint) {
        paint.setAlpha(alpha)
        paint.shader = shaderState.getValue()
    }
}
