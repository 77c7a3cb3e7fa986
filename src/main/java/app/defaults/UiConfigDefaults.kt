/*
 * Sets up the editor's UI defaults in two stages. The object's init block runs once, on first use,
 * and registers the main menu panel and its title under the same id. registerUiConfigs then fills
 * each UI config from an optional pack provider. Every pack call sits in its own try, so a
 * NoClassDefFoundError from a missing pack skips only that config and the rest still register.
 */
package app.defaults

import app.editor.resources.EditorStrings
import filterpack.FilterPackProvider
import fontpack.FontPackProvider
import framepack.FramePackProvider
import overlaypack.OverlayPackProvider
import stickerpack1.StickerPackProvider1
import stickerpack2.StickerPackProvider2

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface
import ly.img.android.pesdk.soundstripe.panels.items.SoundstripeAudioCategoryItem
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.TitleData
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigFrame
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.model.state.UiState
import ly.img.android.pesdk.ui.panels.MenuToolPanel
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

object UiConfigDefaults {
    /**
     * An object's init runs on first access, so calling registerUiConfigs, even from Java,
     * triggers it first, and later calls never repeat it.
     */
    init {
        val toolsManager = UiState
        toolsManager.z(PanelData("imgly_tool_mainmenu", MenuToolPanel::class.java))
        toolsManager.B(
            TitleData(
                "imgly_tool_mainmenu",
                EditorStrings.pesdk_editor_title_name
            )
        )
    }

    @JvmStatic
    fun registerUiConfigs(stateHandler: SettingsHolderInterface) {
        // Each pack is optional; packs whose classes are missing are skipped.
        try {
            stateHandler.c1(UiConfigFilter::class).K(FilterPackProvider.getFilterPack())
        } catch (e: NoClassDefFoundError) {
        }
        try {
            stateHandler.c1(UiConfigText::class).v0<UiConfigText>(FontPackProvider.getFontPack())
        } catch (e: NoClassDefFoundError) {
        }
        try {
            stateHandler.c1(UiConfigFrame::class).Z<UiConfigFrame>(FramePackProvider.getFramePack())
        } catch (e: NoClassDefFoundError) {
        }
        try {
            stateHandler.c1(UiConfigOverlay::class).L(OverlayPackProvider.getOverlayPack())
        } catch (e: NoClassDefFoundError) {
        }
        try {
            stateHandler.c1(UiConfigAudio::class).Y(SoundstripeAudioCategoryItem())
        } catch (e: NoClassDefFoundError) {
        }
        try {
            // The sticker list is complete before g0 is called. Each pack is added only if its
            // provider loads, so with both packs missing g0 still receives an empty list. The
            // outer try catches only a NoClassDefFoundError raised outside those two adds.
            stateHandler.c1(UiConfigSticker::class).g0<UiConfigSticker>(DataSourceIdItemList<AbstractIdItem>().apply {
                try {
                    add(StickerPackProvider1.getStickerPack())
                } catch (e: NoClassDefFoundError) {
                }
                try {
                    add(StickerPackProvider2.getStickerPack())
                } catch (e: NoClassDefFoundError) {
                }
            })
        } catch (e: NoClassDefFoundError) {
        }
    }
}
