/* Stand-in for the editor SDK (not served by any registry): the string of its filter tool. */
package filter

import com.welledor.sdk.R

object FilterStrings {
    @JvmField val pesdk_filter_title_name = R.string.pesdk_filter_title_name
}
