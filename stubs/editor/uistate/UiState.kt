/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): the editor's tool registry (the panel and
 * title of each tool id, as the tool registrations set them), the state of its tool menu and of its
 * sticker panel.
 */
package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.backend.model.state.manager.SettingsState
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.TitleData

object UiState {
    private val panels = HashMap<String, PanelData>()
    private val titles = HashMap<String, TitleData>()

    /** Registers the panel of a tool id. */
    @JvmStatic
    fun z(panel: PanelData) = synchronized(panels) { panels[panel.id] = panel }

    /** Registers the title of a tool id. */
    @JvmStatic
    fun B(title: TitleData) = synchronized(titles) { titles[title.id] = title }
}

/** The tools open in the editor. */
class UiStateMenu : SettingsState() {
    /** The id of the tool asked for (the stand-in editor opens no tools). */
    var selectedToolItemName: String? = null

    /** A layer was added; the SDK opens its tool (the stand-in editor opens no tools). */
    fun notifyLayerAdded(toolAlreadyOpen: Boolean) = Unit
}

/** The sticker panel's state: the index of the category chosen. */
class UiStateSticker : SettingsState() {
    var categoryIndex = 0
}
