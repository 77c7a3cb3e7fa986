/* Stand-in for the editor SDK (see config/ConfigType.kt): its texture classes under the GL package's names. */
package ly.img.android.opengl.textures

typealias GlTexture = texture.GlTexture

typealias GlImageTexture = textures.GlImageTexture
