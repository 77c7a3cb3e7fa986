/* Stand-in for the editor SDK (see config/ConfigType.kt): a touch on the editor's stage, as a layer gets it. */
package ly.img.android.pesdk.utils

import android.view.MotionEvent

open class LayerMotionEvent(val event: MotionEvent)
