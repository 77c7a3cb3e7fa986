/* Stand-in for the editor SDK (see layer/base/LayerBase.kt): the layer of the crop and rotation settings. */
package ly.img.android.pesdk.backend.layer

import ly.img.android.pesdk.backend.layer.base.LayerBase
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

class TransformLayer(stateHandler: StateHandler) : LayerBase(stateHandler)
