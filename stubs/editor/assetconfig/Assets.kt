/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the assets an editor offers, each under an
 * id - the base asset, a blend mode, image stickers and the groups of them shown as one sticker.
 */
package ly.img.android.pesdk.backend.model.config

import android.net.Uri
import editor.export.BlendMode
import ly.img.android.pesdk.backend.decoder.ImageSource
import java.math.BigDecimal
import java.math.MathContext

abstract class AbstractAsset(val id: String)

class BlendModeAsset(id: String, val blendMode: BlendMode) : AbstractAsset(id)

open class ImageStickerAsset(id: String, val imageSource: ImageSource) : AbstractAsset(id) {
    /** Which colour options the sticker tool offers for the sticker. */
    enum class OptionMode { NO_OPTIONS, TINT_STICKER, INK_STICKER, SOLID_STICKER }

    open val optionMode = OptionMode.NO_OPTIONS

    companion object {
        /** A sticker of an image picked by the user, under the image's Uri. */
        @JvmStatic
        fun fromUri(uri: Uri) = ImageStickerAsset(uri.toString(), ImageSource.create(uri))

        @JvmStatic
        fun fromImageSource(source: ImageSource) = ImageStickerAsset(source.uri?.toString() ?: "imgly_sticker_${source.resourceId}", source)
    }
}

/** An overlay: an image blended over the edit. */
class OverlayAsset(id: String, val imageSource: ImageSource) : AbstractAsset(id) {
    companion object {
        @JvmField val NONE = OverlayAsset("imgly_overlay_none", ImageSource.create(0))
    }
}

/** A frame around the edit; the none frame shows nothing. */
class FrameAsset(id: String) : AbstractAsset(id) {
    fun isNone() = id == NONE_ID

    companion object {
        const val NONE_ID = "imgly_frame_none"

        @JvmField val NONE = FrameAsset(NONE_ID)
    }
}

class MultiImageStickerAsset(id: String, val stickers: List<ImageStickerAsset>) : AbstractAsset(id)

/** A crop aspect: width to height (free when either is 0), with the crop mask it shows. */
class CropAspectAsset(id: String, private val width: Int, private val height: Int) : AbstractAsset(id) {
    var cropMaskColor = 0
    var cropMaskCornerRadius = 0f
    var isCropMaskEnabled = false
    var shouldExportWithCropMask = false

    fun aspectWidth() = width

    fun aspectHeight() = height

    val isFree get() = width <= 0 || height <= 0

    /** Width over height; 0 for a free aspect. */
    val aspectRatio: BigDecimal get() = if (isFree) BigDecimal.ZERO else BigDecimal(width).divide(BigDecimal(height), MathContext.DECIMAL64)

    companion object {
        @JvmField val FREE_CROP = CropAspectAsset("imgly_crop_free", 0, 0)
    }
}
