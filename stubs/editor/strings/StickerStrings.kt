/* Stand-in for the editor SDK (not served by any registry): the string of its sticker tool. */
package sticker

import com.welledor.sdk.R

object StickerStrings {
    @JvmField val pesdk_sticker_title_options = R.string.pesdk_sticker_title_options
    @JvmField val pesdk_sticker_title_color = R.string.pesdk_sticker_title_color
    @JvmField val pesdk_sticker_title_name = R.string.pesdk_sticker_title_name
}
