/* Stand-in for the editor SDK (not served by any registry): the string of its overlay tool. */
package overlay

import com.welledor.sdk.R

object OverlayStrings {
    @JvmField val pesdk_overlay_title_name = R.string.pesdk_overlay_title_name
}
