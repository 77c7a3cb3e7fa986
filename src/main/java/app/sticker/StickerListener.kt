/*
 * Told which sticker a custom sticker fragment picked (ImageSourceFragment's listener).
 */
package app.sticker

import ly.img.android.pesdk.backend.decoder.ImageSource

interface StickerListener {
    fun onStickerSelected(stickerSource: ImageSource)
}
