/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the GL program that draws a frame with its
 * opacity. The stand-in renders nothing on GL: it keeps its inputs.
 */
package programs

import android.graphics.ColorMatrix
import texture.GlTexture

class GlProgramFrameOpacity {
    var externalTextureInput = false
        private set
    var image: GlTexture? = null
        private set
    val colorMatrix = ColorMatrix()

    fun setExternalTextureInput(external: Boolean) {
        externalTextureInput = external
    }

    fun setUniformImage(texture: GlTexture) {
        image = texture
    }

    fun setUniformColorMatrix(matrix: ColorMatrix) = colorMatrix.set(matrix)
}
