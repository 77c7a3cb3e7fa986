/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): an object holding resources of a GL
 * context, released with it and rebound to a new one. The stand-in editor renders nothing on GL.
 */
package ly.img.android.opengl.canvas

abstract class GlObject {
    /** Called when the object is bound to a new GL context. */
    open fun onRebound() = Unit

    abstract fun onRelease()

    /** Releases what the object holds in its GL context. */
    fun releaseGlContext() = onRelease()
}
