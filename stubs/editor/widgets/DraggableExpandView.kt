/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the sticker panel's pull-up area, which
 * shows its content expanded or collapsed (the stand-in keeps the state and draws no handle).
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class DraggableExpandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var isExpanded = false
        private set

    fun expand() {
        isExpanded = true
    }

    fun collapse() {
        isExpanded = false
    }
}
