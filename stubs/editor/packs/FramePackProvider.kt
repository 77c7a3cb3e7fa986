/* Stand-in for an optional asset pack of the editor SDK, not part of this build (see Packs.kt). */
package framepack

import filterpack.absent
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

object FramePackProvider {
    @JvmStatic fun getFramePack(): DataSourceIdItemList<AbstractIdItem> = absent("framepack")
}
