/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the GL program that blends a layer's
 * texture onto the image under it. The stand-in renders nothing on GL: it keeps its inputs.
 */
package ly.img.android.opengl.programs

import editor.export.BlendMode
import texture.GlTexture

class GlProgramLayerDraw {
    var overlayTexture: GlTexture? = null
        private set
    var baseTexture: GlTexture? = null
        private set
    var blendMode: BlendMode? = null
        private set
    var intensity = 1f
        private set

    fun setOverlayTexture(texture: GlTexture) {
        overlayTexture = texture
    }

    fun setBaseTexture(texture: GlTexture?) {
        baseTexture = texture
    }

    fun setBlendMode(mode: BlendMode) {
        blendMode = mode
    }

    fun setIntensity(value: Float) {
        intensity = value
    }
}
