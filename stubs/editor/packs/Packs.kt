/*
 * Stand-in for the editor SDK's optional add-ons (see config/ConfigType.kt): the asset packs
 * (filters, fonts, frames, overlays, two sticker packs) and the Soundstripe music library. None of
 * them is part of this build: like a pack left out of an app, each reports its class missing
 * (NoClassDefFoundError), which the editor's UI defaults skip.
 */
package filterpack

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

internal fun absent(pack: String): Nothing = throw NoClassDefFoundError("$pack is not part of this build")

object FilterPackProvider {
    @JvmStatic fun getFilterPack(): DataSourceIdItemList<AbstractIdItem> = absent("filterpack")
}
