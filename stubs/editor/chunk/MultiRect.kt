/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): its rectangle, a RectF whose sides the
 * SDK's own files read as N (left), P (top), O (right) and H (bottom).
 */
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.RectF

class MultiRect(left: Float, top: Float, right: Float, bottom: Float) : RectF(left, top, right, bottom) {
    fun N() = left

    fun P() = top

    fun O() = right

    fun H() = bottom
}
