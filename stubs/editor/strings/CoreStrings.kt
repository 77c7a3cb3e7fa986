/* Stand-in for the editor SDK (not served by any registry): the messages of its gallery pick. */
package core

import com.welledor.sdk.R

object Strings {
    @JvmField val imgly_unknown_source_from_gallery = R.string.imgly_unknown_source_from_gallery
    @JvmField val imgly_no_gallery_found = R.string.imgly_no_gallery_found
}
