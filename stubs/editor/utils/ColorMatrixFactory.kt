/* Stand-in for the editor SDK (see config/ConfigType.kt): the colour matrices of its adjustments (values from -1 to 1, 0 = unchanged; gamma 1 = unchanged). */
package ly.img.android.pesdk.utils

import android.graphics.ColorMatrix

object ColorMatrixFactory {
    private fun scaleAndShift(scale: Float, shift: Float) = ColorMatrix(
        floatArrayOf(
            scale, 0f, 0f, 0f, shift,
            0f, scale, 0f, 0f, shift,
            0f, 0f, scale, 0f, shift,
            0f, 0f, 0f, 1f, 0f,
        )
    )

    @JvmStatic
    fun createBrightnessMatrix(brightness: Float) = scaleAndShift(1f, brightness * 255f)

    @JvmStatic
    fun createSaturationMatrix(saturation: Float) = ColorMatrix().apply { setSaturation(saturation + 1f) }

    /** Contrast scales the colours about mid-grey. */
    @JvmStatic
    fun createContrastMatrix(contrast: Float) = (contrast + 1f).let { scaleAndShift(it, (1f - it) * 127.5f) }

    /** A colour matrix is linear: gamma is taken as a gain. */
    @JvmStatic
    fun createGammaMatrix(gamma: Float) = scaleAndShift(gamma, 0f)
}
