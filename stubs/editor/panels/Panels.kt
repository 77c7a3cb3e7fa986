/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): its tool panels, as the tool registrations
 * name them. The stand-in editor opens none of them (it draws no tools).
 */
package ly.img.android.pesdk.ui.panels

import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiStateMenu

abstract class AbstractToolPanel(protected val stateHandler: StateHandler)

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
class StickerOptionToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class TextDesignColorToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class TextDesignLayoutToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class TextDesignOptionToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class TextDesignToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class TextFontOptionToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class TextOptionToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
class TextToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler)
