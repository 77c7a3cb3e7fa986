/* Stand-in for the editor SDK (not served by any registry): the string of its text tool. */
package text

import com.welledor.sdk.R

object TextStrings {
    @JvmField val pesdk_text_title_name = R.string.pesdk_text_title_name
}
