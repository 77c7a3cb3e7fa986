/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): a rect relative to an image (0..1 of its
 * width and height), with the image's aspect, converted from and to the image's pixels.
 */
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect
import android.graphics.RectF

class RelativeRectFast(
    var left: Double,
    var top: Double,
    var right: Double,
    var bottom: Double,
    var sourceAspect: Double,
) : Cloneable {
    fun width() = right - left

    fun height() = bottom - top

    fun centerX() = (left + right) / 2

    fun centerY() = (top + bottom) / 2

    fun set(left: Double, top: Double, right: Double, bottom: Double) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    fun isEqual(left: Double, top: Double, right: Double, bottom: Double) =
        this.left == left && this.top == top && this.right == right && this.bottom == bottom

    /** Takes [rect], in pixels of [image], relative to the image. */
    fun setFromAbsolute(image: Rect, rect: RectF) {
        val w = image.width().toDouble()
        val h = image.height().toDouble()
        set((rect.left - image.left) / w, (rect.top - image.top) / h, (rect.right - image.left) / w, (rect.bottom - image.top) / h)
        sourceAspect = w / h
    }

    /** [target] set to this rect in pixels of [image]. */
    fun toAbsoluteRect(target: MultiRect, image: Rect): MultiRect {
        val w = image.width()
        val h = image.height()
        target.set((image.left + left * w).toFloat(), (image.top + top * h).toFloat(), (image.left + right * w).toFloat(), (image.top + bottom * h).toFloat())
        return target
    }

    public override fun clone() = RelativeRectFast(left, top, right, bottom, sourceAspect)
}
