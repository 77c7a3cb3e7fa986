/* Stand-in for the editor SDK (not served by any registry): the string of its textdesign tool. */
package textdesign

import com.welledor.sdk.R

object TextDesignStrings {
    @JvmField val pesdk_textDesign_title_options = R.string.pesdk_textDesign_title_options
    @JvmField val pesdk_textDesign_title_input = R.string.pesdk_textDesign_title_input
    @JvmField val pesdk_textDesign_title_name = R.string.pesdk_textDesign_title_name
}
