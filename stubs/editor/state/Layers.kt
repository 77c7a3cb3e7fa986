/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the layers of an edit - the base of a
 * layer's settings (the layer that shows them, its tool and whether it changed), the list of layers with the one selected, and the canvas switch. The stand-in
 * draws no layer; the list only keeps them and tells the editor's listeners of its changes.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import editor.export.BlendMode
import ly.img.android.pesdk.backend.layer.FrameLayer
import ly.img.android.pesdk.backend.layer.OverlayLayer
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.layer.base.LayerBase
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.Settings

abstract class AbsLayerSettings : ImglySettings, Cloneable {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    /** The layer that shows these settings (the stand-in's layers draw nothing). */
    open fun createLayer(): LayerBase? = null

    open fun isSettingsActive() = true

    /** Whether an undo snapshot holds these settings. */
    open val isSnapshotEnabled: Boolean get() = false

    /** Whether the settings differ from their defaults. */
    open val isChanged: Boolean get() = false

    open fun getIconResId(): Int? = null

    open fun getToolId(): String? = null

    open fun getDefaultScale() = 1f

    public override fun clone(): Any = super.clone()
}

class LayerListSettings : Settings {
    private val layers = ArrayList<AbsLayerSettings>()
    private var selectedLayer: AbsLayerSettings? = null

    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    fun getLayers(): List<AbsLayerSettings> = synchronized(layers) { layers.toList() }

    fun getSelectedLayer() = selectedLayer

    fun setSelectedLayer(layer: AbsLayerSettings?) {
        selectedLayer = layer
        notifyChanged("LayerListSettings.SELECTED_LAYER")
    }

    fun addLayer(layer: AbsLayerSettings) {
        synchronized(layers) { layers += layer }
        notifyChanged("LayerListSettings.LAYER_LIST")
    }

    fun clearLayers() {
        synchronized(layers) { layers.clear() }
        selectedLayer = null
        notifyChanged("LayerListSettings.LAYER_LIST")
    }

    fun addAndSelectLayer(layer: AbsLayerSettings) {
        addLayer(layer)
        setSelectedLayer(layer)
    }

    companion object {
        @JvmField val CREATOR = Settings.creator { LayerListSettings(it) }
    }
}

/** Whether the canvas (the editor's drawing view) is on, which adds layers without selecting them. */
class CanvasSettings : Settings {
    var isEnabled = false

    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField val CREATOR = Settings.creator { CanvasSettings(it) }
    }
}

/** The overlay of an edit (toggleHorizontalFlip is the chosen overlay), its blend mode and intensity. */
class OverlaySettings : AbsLayerSettings {
    var toggleHorizontalFlip = OverlayAsset.NONE
    var blendMode = BlendMode.NORMAL
    var intensity = 1f

    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    override fun createLayer() = OverlayLayer(stateHandler, this)

    companion object {
        @JvmField val CREATOR = Settings.creator { OverlaySettings(it) }
    }
}

/** The frame of an edit, its scale and opacity. */
class FrameSettings : AbsLayerSettings {
    var frameAsset = FrameAsset.NONE
    var frameScale = 1f
    var frameOpacity = 1f

    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    override fun createLayer() = FrameLayer(stateHandler, this)

    companion object {
        @JvmField val CREATOR = Settings.creator { FrameSettings(it) }
    }
}
