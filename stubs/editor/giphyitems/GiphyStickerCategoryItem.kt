/* Stand-in for the editor SDK's GIF sticker add-on (see giphy/Giphy.kt): the GIF sticker category. */
package ly.img.android.pesdk.giphy.panels.items

import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem

class GiphyStickerCategoryItem : StickerCategoryItem("imgly_sticker_category_giphy")
