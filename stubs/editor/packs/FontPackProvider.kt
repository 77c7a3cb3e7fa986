/* Stand-in for an optional asset pack of the editor SDK, not part of this build (see Packs.kt). */
package fontpack

import filterpack.absent
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

object FontPackProvider {
    @JvmStatic fun getFontPack(): DataSourceIdItemList<AbstractIdItem> = absent("fontpack")
}
