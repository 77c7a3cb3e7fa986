/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): its transformation matrix, an Android
 * Matrix from a pool (obtain, recycle) or kept by its owner (permanent).
 */
package matrix

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF

class TransformMatrix : Matrix() {
    /** The inverse, from the pool. */
    fun obtainInverted() = obtain().also { invert(it) }

    fun transformRect(rect: RectF, keepShape: Boolean) = mapRect(rect)

    /**
     * Scales [rect] around its centre so that, mapped by this matrix, it just fits into [bounds].
     */
    fun fitRectInto(rect: RectF, bounds: Rect, keepCenter: Boolean) {
        val mapped = RectF(rect).also(::mapRect)
        if (mapped.width() <= 0f || mapped.height() <= 0f) return
        val scale = minOf(bounds.width() / mapped.width(), bounds.height() / mapped.height())
        val cx = rect.centerX()
        val cy = rect.centerY()
        rect.set(cx - rect.width() * scale / 2, cy - rect.height() * scale / 2, cx + rect.width() * scale / 2, cy + rect.height() * scale / 2)
    }

    /** Gives the matrix back to the pool. */
    fun recycle() = synchronized(pool) { if (pool.size < 16) pool.addLast(this) }

    companion object {
        private val pool = ArrayDeque<TransformMatrix>()

        @JvmStatic
        fun obtain(): TransformMatrix = synchronized(pool) { pool.removeLastOrNull() }?.apply { reset() } ?: TransformMatrix()

        /** A matrix its owner keeps (not from the pool). */
        @JvmStatic
        fun permanent() = TransformMatrix()
    }
}
