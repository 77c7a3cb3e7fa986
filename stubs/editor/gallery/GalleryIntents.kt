/* Stand-in for the editor SDK (see config/ConfigType.kt): the intent that picks media from the device's gallery. */
package gallery

import android.content.Intent

object GalleryIntents {
    @JvmStatic
    fun createPickIntent(allowMultiple: Boolean): Intent = Intent(Intent.ACTION_PICK).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
}
