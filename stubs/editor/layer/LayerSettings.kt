/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the settings of a sprite layer and of an
 * image sticker layer (its sticker and colours). The stand-in draws no layer.
 */
package ly.img.android.pesdk.backend.model.state.layer

import android.os.Parcel
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings

abstract class SpriteLayerSettings : AbsLayerSettings {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)
}

class ImageStickerLayerSettings(var stickerAsset: ImageStickerAsset) : SpriteLayerSettings() {
    var tintColor = 0
    var solidColor = 0
}
