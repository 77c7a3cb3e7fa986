/*
 * Applies a fill or stroke style to spanned text by setting TextPaint fields each time the text is
 * drawn. A stroke copies its width, miter, join and cap, with the integer join and cap codes
 * mapped to Paint enums.
 */
package app.text

import O0.T1_2
import O0.U1_2
import Q0.g_2
import Q0.j_2
import Q0.k_2

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class DrawStyleSpan(private val style: g_2): CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        if(paint != null){
            // A style matching neither branch leaves the paint unchanged.
            when(style) {
                j_2 -> paint.style = Paint.Style.FILL
                is k_2 -> {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = style.f()
                    paint.strokeMiter = style.d()
                    paint.strokeJoin = style.c().toJoin()
                    paint.strokeCap = style.b().toCap()
                    style.e()
                    paint.pathEffect = null
                }
            }
        }
    }

    /**
     * Unrecognized codes fall back to BUTT, Paint's default cap; toJoin likewise falls back to
     * MITER.
     */
    private fun Int.toCap(): Paint.Cap {
        return when (this) {
            T1_2.a.a() -> Paint.Cap.BUTT
            T1_2.a.b() -> Paint.Cap.ROUND
            T1_2.a.c() -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
    }

    private fun Int.toJoin(): Paint.Join {
        return when (this) {
            U1_2.a.b() -> Paint.Join.MITER
            U1_2.a.c() -> Paint.Join.ROUND
            U1_2.a.a() -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }
    }
}
