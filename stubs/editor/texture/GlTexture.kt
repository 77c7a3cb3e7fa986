/* Stand-in for the editor SDK (see config/ConfigType.kt): a texture of a GL context, by its GL name, with its size. */
package texture

open class GlTexture(val textureHandle: Int) {
    var width = 0
        protected set
    var height = 0
        protected set

    /** Whether it is an external (camera or video) texture. */
    open fun isExternalTexture() = false

    companion object {
        /** The largest texture side (GL ES's usual limit). */
        @JvmStatic
        val maxTextureSize = 4096
    }
}
