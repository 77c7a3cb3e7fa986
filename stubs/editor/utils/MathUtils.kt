/* Stand-in for the editor SDK (see config/ConfigType.kt): its maths helpers. */
package ly.img.android.pesdk.utils

object MathUtils {
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float) = value.coerceIn(min, max)
}
