/* Stand-in for an optional asset pack of the editor SDK, not part of this build (see Packs.kt). */
package stickerpack1

import filterpack.absent
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem

object StickerPackProvider1 {
    @JvmStatic fun getStickerPack(): AbstractIdItem = absent("stickerpack1")
}
