/* Stand-in for the editor SDK (not served by any registry): the sticker panel's layout and view ids. */
package stickers

import com.welledor.sdk.R

object StickerLayouts {
    @JvmField val imgly_panel_tool_sticker = R.layout.imgly_panel_tool_sticker
}

object StickerIds {
    @JvmField val grid = R.id.grid
    @JvmField val expandView = R.id.expandView
    @JvmField val custom_stickers_container = R.id.custom_stickers_container
}
