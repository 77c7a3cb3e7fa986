/* Stand-in for the editor SDK (see config/ConfigType.kt): a texture of a GL context, by its GL name. */
package texture

open class GlTexture(val textureHandle: Int)
