/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the GL program of its colour adjustments.
 * The stand-in editor renders nothing on GL: the program keeps the uniforms it is given.
 */
package programs

import android.graphics.ColorMatrix
import texture.GlTexture

class AdjustProgram {
    val uniforms = HashMap<String, Any>()

    fun useProgram() = Unit

    fun setUniformImage(texture: GlTexture) = uniforms.put("image", texture)
    fun setUniformExposure(value: Float) = uniforms.put("exposure", value)
    fun setUniformHighlight(value: Float) = uniforms.put("highlight", value)
    fun setUniformShadow(value: Float) = uniforms.put("shadow", value)
    fun setUniformClarity(value: Float) = uniforms.put("clarity", value)
    fun setUniformSharpness(value: Float) = uniforms.put("sharpness", value)
    fun setUniformTemperature(value: Float) = uniforms.put("temperature", value)
    fun setUniformColorMatrix(matrix: ColorMatrix) = uniforms.put("colorMatrix", ColorMatrix(matrix))

    fun draw() = Unit
}
