/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the assets an editor offers, each under an
 * id - the base asset, a blend mode, image stickers and the groups of them shown as one sticker.
 */
package ly.img.android.pesdk.backend.model.config

import editor.export.BlendMode
import ly.img.android.pesdk.backend.decoder.ImageSource

abstract class AbstractAsset(val id: String)

class BlendModeAsset(id: String, val blendMode: BlendMode) : AbstractAsset(id)

open class ImageStickerAsset(id: String, val imageSource: ImageSource) : AbstractAsset(id)

class MultiImageStickerAsset(id: String, val stickers: List<ImageStickerAsset>) : AbstractAsset(id)

/** A crop aspect: width to height. */
class CropAspectAsset(id: String, private val width: Int, private val height: Int) : AbstractAsset(id) {
    fun aspectWidth() = width

    fun aspectHeight() = height
}
