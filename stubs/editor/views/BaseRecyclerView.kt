/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the base of its list views, a plain
 * RecyclerView that, inside an editor screen, is told of the screen's state handler while attached.
 */
package ly.img.android.pesdk.backend.views.abstracts

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import editor.ImgLyContext
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class BaseRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {
    protected val stateHandler: StateHandler
        get() = (context as ImgLyContext).stateHandler

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? ImgLyContext)?.let { onAttachToStateHandler(it.stateHandler) }
    }

    override fun onDetachedFromWindow() {
        (context as? ImgLyContext)?.let { onDetachFromStateHandler(it.stateHandler) }
        super.onDetachedFromWindow()
    }

    open fun onAttachToStateHandler(stateHandler: StateHandler?) = Unit

    open fun onDetachFromStateHandler(stateHandler: StateHandler?) = Unit
}
