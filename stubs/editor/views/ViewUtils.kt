/* Stand-in for the editor SDK (see config/ConfigType.kt): its view helpers. */
package views

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /** Runs [action] on this view and each view under it. */
    fun View.forEachView(action: (View) -> Unit) {
        action(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).forEachView(action)
    }
}
