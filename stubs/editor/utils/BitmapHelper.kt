/* Stand-in for the editor SDK (see config/ConfigType.kt): the empty bitmap a layer shows when an asset gives none. */
package ly.img.android.pesdk.utils

import android.graphics.Bitmap

object BitmapHelper {
    @JvmField val EMPTY_BITMAP: Bitmap = createEmptyBitmap()

    @JvmStatic
    fun createEmptyBitmap(): Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
}
