/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the base of a layer, which shows a layer's
 * settings through the editor's state handler, and of a GL layer (what it draws, its touches, its
 * UI). The stand-in's layers draw nothing: a render request asks the stand-in editor for nothing.
 */
package ly.img.android.pesdk.backend.layer.base

import android.graphics.Canvas
import android.graphics.Rect
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.utils.LayerMotionEvent
import ly.img.android.pesdk.utils.TransformedMotionEvent
import render.RenderRequest
import texture.GlTexture
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class LayerBase(val stateHandler: StateHandler) {
    /** Asks the editor to draw the layer again. */
    fun render() = Unit

    /** A value made on first use and kept. */
    class ImmutableLazy<T>(init: () -> T) : ReadOnlyProperty<Any?, T> {
        private val value by lazy(init)

        override fun getValue(thisRef: Any?, property: KProperty<*>) = value
    }
}

abstract class BaseGlLayer(stateHandler: StateHandler) : LayerBase(stateHandler) {
    /** Whether the layer draws on the editor's UI canvas. */
    var willDrawUi = true

    open val isRelativeToCrop: Boolean get() = true

    /** Sets up the layer's GL objects; true once done. */
    open fun glSetup() = true

    open fun hasOverlayAsset() = false

    /** Draws the layer for a request, over [drawParams] (the texture under it). */
    abstract fun drawLayer(requested: RenderRequest, drawParams: GlTexture?)

    abstract fun setImageRect(rect: Rect)

    open fun onMotionEvent(event: LayerMotionEvent) = Unit

    open fun doRespondOnClick(event: LayerMotionEvent) = true

    open fun onDrawUI(canvas: Canvas) = Unit
}

/** GL objects of a layer, each made on first use. */
object GlLayerObjects {
    class Delegate<T>(init: () -> T) : ReadOnlyProperty<Any?, T> {
        private val value by lazy(init)

        override fun getValue(thisRef: Any?, property: KProperty<*>) = value
    }
}

/** A layer drawn on GL over the image, shown while enabled, with the editor's stage. */
abstract class GlLayer(stateHandler: StateHandler) : LayerBase(stateHandler) {
    var isEnabled = false

    protected val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }

    open fun isRelativeToCrop() = false

    /** Whether its GL objects are set up (the stand-in sets up no GL). */
    fun isSetupDone() = false

    abstract fun glSetup(): Boolean

    abstract fun setImageRect(rect: Rect)

    abstract fun onDrawLayer(requested: RenderRequest)

    open fun onActivated() {
        isEnabled = true
    }

    open fun onDeactivated() {
        isEnabled = false
    }

    open fun onMotionEvent(event: TransformedMotionEvent) = Unit

    open fun onDrawUI(canvas: Canvas) = Unit
}
