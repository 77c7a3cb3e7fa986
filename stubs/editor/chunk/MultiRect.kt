/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): its rectangle, a RectF whose sides the
 * SDK's own files read as N (left), P (top), O (right) and H (bottom). Rects come from a pool
 * (obtain, recycle) or are kept by their owner (permanent).
 */
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect
import android.graphics.RectF

class MultiRect(left: Float, top: Float, right: Float, bottom: Float) : RectF(left, top, right, bottom) {
    fun N() = left

    fun P() = top

    fun O() = right

    fun H() = bottom

    fun getRealWidth() = width()

    /** Width over height. */
    val aspectRatio get() = width() / height()

    fun setLeft(value: Float) {
        left = value
    }

    fun setTop(value: Float) {
        top = value
    }

    fun setRight(value: Float) {
        right = value
    }

    fun setBottom(value: Float) {
        bottom = value
    }

    fun getRealHeight() = height()

    fun copyFrom(rect: RectF) = set(rect)

    fun setFrom(rect: RectF) = set(rect)

    fun getLeft() = left

    fun getTop() = top

    fun getRight() = right

    fun getBottom() = bottom

    /** Scales the size around the centre. */
    fun scaleSize(scale: Float) {
        val cx = centerX()
        val cy = centerY()
        set(cx - width() * scale / 2, cy - height() * scale / 2, cx + width() * scale / 2, cy + height() * scale / 2)
    }

    /** The smallest whole-pixel rect around this one. */
    fun obtainRoundOut() = Rect().also(::roundOut)

    fun setCenter(x: Float, y: Float) = offset(x - centerX(), y - centerY())

    /** Moves the rect inside [bounds] (its size kept where it fits). */
    fun limitTo(bounds: Rect) {
        offset(maxOf(0f, bounds.left - left) + minOf(0f, bounds.right - right), maxOf(0f, bounds.top - top) + minOf(0f, bounds.bottom - bottom))
    }

    /** Gives the rect back to the pool. */
    fun recycle() = synchronized(pool) { if (pool.size < 32) pool.addLast(this) }

    companion object {
        private val pool = ArrayDeque<MultiRect>()

        @JvmStatic
        fun obtain(): MultiRect = synchronized(pool) { pool.removeLastOrNull() }?.apply { setEmpty() } ?: MultiRect(0f, 0f, 0f, 0f)

        @JvmStatic
        fun obtainEmpty() = obtain()

        @JvmStatic
        fun create(rect: RectF) = obtain(rect)

        @JvmStatic
        fun obtain(rect: RectF) = obtain().apply { set(rect) }

        /** A rect its owner keeps (not from the pool). */
        @JvmStatic
        fun permanent(left: Float = 0f, top: Float = 0f, right: Float = 0f, bottom: Float = 0f) = MultiRect(left, top, right, bottom)
    }
}
