/* Stand-in for the editor SDK (see config/ConfigType.kt): its Uri helper; a picked Uri is used as it is. */
package ly.img.android.pesdk.utils

import android.net.Uri
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

object UriUtils {
    @JvmStatic
    fun resolve(stateHandler: StateHandler, uri: Uri): Uri? = uri
}
