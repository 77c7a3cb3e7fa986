/* Stand-in for the editor SDK (not served by any registry): the view ids its panels share. */
package common

import com.welledor.sdk.R

object CommonIds {
    @JvmField val optionList = R.id.optionList
}
