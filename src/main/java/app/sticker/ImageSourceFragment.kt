/*
 * Base fragment for choosing sticker images, holding a replaceable listener that does nothing by
 * default.
 */
package app.sticker

import androidx.fragment.app.Fragment
import ly.img.android.pesdk.backend.decoder.ImageSource

abstract class ImageSourceFragment : Fragment() {

    var listener: StickerListener = NoOpListener()

    open fun onStickerReset() {}


    private class NoOpListener : StickerListener {
        override fun onStickerSelected(stickerSource: ImageSource) {}
    }
}
