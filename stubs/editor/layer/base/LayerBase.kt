/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the base of a layer, which shows a layer's
 * settings through the editor's state handler. The stand-in's layers draw nothing.
 */
package ly.img.android.pesdk.backend.layer.base

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

abstract class LayerBase(val stateHandler: StateHandler)
