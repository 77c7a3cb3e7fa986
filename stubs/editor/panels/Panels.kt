/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): its tool panels, as the tool registrations
 * name them, and their base: the hooks a panel overrides (its layout, attach and detach, show and
 * exit animators, the settings its history covers) and its access to the editor screen. The stand-in
 * editor opens none of them (it draws no tools).
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.activity.EditorActivity
import ly.img.android.pesdk.ui.model.state.UiStateMenu

abstract class AbstractToolPanel(protected val stateHandler: StateHandler) {
    protected open fun getLayoutResource() = 0

    /** The editor screen the panel is shown in, if its state handler runs in one. */
    fun getActivity() = stateHandler.getContext() as? EditorActivity

    fun getSupportFragmentManager(): FragmentManager? = getActivity()?.supportFragmentManager

    protected open fun onAttached(context: Context, view: View) = Unit

    /** Called before the panel's view goes; answers how long its exit takes (ms). */
    protected open fun onBeforeDetach(animationView: View, useAnimation: Boolean) = if (useAnimation) EXIT_DURATION else 0

    open fun onDetach() = Unit

    protected open fun onDetached() = Unit

    protected open fun createShowAnimator(animationView: View): Animator = AnimatorSet()

    protected open fun createExitAnimator(animationView: View): Animator = AnimatorSet()

    /** The settings classes whose changes the panel's undo history covers. */
    protected open fun getHistorySettings(): Array<Class<*>> = emptyArray()

    private companion object {
        const val EXIT_DURATION = 300
    }
}

/** The frame tool's options; it shows no frame, so its updates change nothing. */
class FrameOptionToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {
    fun refresh() = Unit

    fun reloadFrame() = Unit

    fun updateLayer() = Unit

    fun updateHistory(history: HistoryState) = Unit

    fun updateMenuState(menu: UiStateMenu) = Unit
}

class MenuToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class AdjustmentToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class AudioGalleryToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class AudioOverlayOptionsToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class BrushToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class ColorOptionBrushToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class ColorOptionStickerInkToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class ColorOptionStickerTintToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class ColorOptionTextBackgroundToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class ColorOptionTextForegroundToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class FilterToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class FocusToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class FrameToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class LegacyTextDesignOptionToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class LegacyTextDesignToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class OverlayToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class VideoLibraryToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class StickerOptionToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class TextDesignColorToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class TextDesignLayoutToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class TextDesignOptionToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class TextDesignToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class TextFontOptionToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class TextOptionToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class TextToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
