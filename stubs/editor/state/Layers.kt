/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the layers of an edit - the base of a
 * layer's settings, the list of layers with the one selected, and the canvas switch. The stand-in
 * draws no layer; the list only keeps them and tells the editor's listeners of its changes.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import ly.img.android.pesdk.backend.model.state.manager.Settings

abstract class AbsLayerSettings : Settings {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)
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
