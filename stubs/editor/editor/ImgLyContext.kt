/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): what an editor screen gives the views in it -
 * its state handler, and a starter of activities for a result (a gallery pick).
 */
package editor

import android.content.Intent
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

interface ImgLyContext {
    val stateHandler: StateHandler
    val activityResultStarter: ActivityResultStarter
}

fun interface ActivityResultStarter {
    fun startActivityForResult(intent: Intent, callback: (Int, Intent?) -> Unit)
}
