/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the empty bitmap a cleared frame shows, and
 * the colour matrix that applies an opacity.
 */
package ly.img.android.pesdk.utils

import android.graphics.Bitmap
import android.graphics.ColorMatrix

object BitmapUtils {
    @JvmField val NOTHING_BITMAP: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
}

fun generateOpacityMatrix(opacity: Float) = ColorMatrix().apply { setScale(1f, 1f, 1f, opacity) }
