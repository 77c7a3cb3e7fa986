/* Stand-in for the editor SDK (not served by any registry): the string of its focus tool. */
package focus

import com.welledor.sdk.R

object FocusStrings {
    @JvmField val pesdk_focus_title_name = R.string.pesdk_focus_title_name
}
