/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): a GL texture made from a bitmap. The
 * stand-in renders nothing on GL: the texture keeps the bitmap and its size.
 */
package textures

import android.graphics.Bitmap

class GlImageTexture : texture.GlTexture(0) {
    var bitmap: Bitmap? = null
        private set

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        width = bitmap.width
        height = bitmap.height
    }

    companion object {
        /** A texture with linear filtering. */
        @JvmStatic
        fun LINEAR() = GlImageTexture()
    }

    object Factory {
        @JvmStatic
        fun LINEAR() = GlImageTexture()
    }
}
