/* Stand-in for the editor SDK (not served by any registry): the string of its adjustment tool. */
package adjustment

import com.welledor.sdk.R

object AdjustmentStrings {
    @JvmField val pesdk_adjustments_title_name = R.string.pesdk_adjustments_title_name
}
