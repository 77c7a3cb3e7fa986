/* Stand-in for the editor SDK (not served by any registry): the string of its text tool. */
package text

import com.welledor.sdk.R

object TextStrings {
    @JvmField val pesdk_text_title_textColor = R.string.pesdk_text_title_textColor
    @JvmField val pesdk_text_title_text = R.string.pesdk_text_title_text
    @JvmField val pesdk_text_title_options = R.string.pesdk_text_title_options
    @JvmField val pesdk_text_title_input = R.string.pesdk_text_title_input
    @JvmField val pesdk_text_title_font = R.string.pesdk_text_title_font
    @JvmField val pesdk_text_title_name = R.string.pesdk_text_title_name
}
