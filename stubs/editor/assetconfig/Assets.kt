/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the assets an editor offers, each under an
 * id - the base asset, and a blend mode.
 */
package ly.img.android.pesdk.backend.model.config

import editor.export.BlendMode

abstract class AbstractAsset(val id: String)

class BlendModeAsset(id: String, val blendMode: BlendMode) : AbstractAsset(id)
