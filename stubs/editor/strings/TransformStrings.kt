/* Stand-in for the editor SDK (not served by any registry): the string of its transform tool. */
package transform

import com.welledor.sdk.R

object TransformStrings {
    @JvmField val pesdk_transform_title_name = R.string.pesdk_transform_title_name
}
