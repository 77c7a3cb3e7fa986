/* Stand-in for the editor SDK (not served by any registry): the view ids of its backend module. */
package backendresources

import com.welledor.sdk.R

object BackendViewIds {
    @JvmField val confirmCancelDialogId = R.id.confirmCancelDialogId
}
