/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the GL shapes a layer draws with - a
 * scissor that clips drawing to a rect, and a layer's rect with its texture area. The stand-in
 * renders nothing on GL: they keep the rects they are given.
 */
package ly.img.android.opengl.canvas

import android.graphics.RectF
import ly.img.android.opengl.programs.GlProgramLayerDraw
import programs.GlProgramFrameOpacity

class GlClearScissor {
    val clipRect = RectF()
    var isEnabled = false
        private set

    fun setClipRect(rect: RectF, screenRect: RectF) = clipRect.set(rect)

    fun enable() {
        isEnabled = true
    }

    fun disable() {
        isEnabled = false
    }
}

/** A rect shape within its context rect. */
class GlRect {
    val shape = RectF()

    fun setShape(rect: RectF, contextRect: RectF) = shape.set(rect)

    fun enable(program: GlProgramFrameOpacity) = Unit

    fun draw() = Unit

    fun disable() = Unit
}

class GlLayerRect {
    val shape = RectF()
    val textureRect = RectF()

    fun setShape(rect: RectF, screenRect: RectF) = shape.set(rect)

    fun setTexture(rect: RectF, screenRect: RectF) = textureRect.set(rect)

    fun enable(program: GlProgramLayerDraw) = Unit

    fun draw() = Unit

    fun disable() = Unit
}
