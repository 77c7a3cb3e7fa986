/*
 * Links four sticker tool ids to their panel classes and titles in one static initializer, which
 * runs once when the class is first initialized. The ids are selection, options, ink color and
 * tint color. Each id appears once in a PanelData and once in a TitleData, and those two entries
 * must use the same literal. Ink and tint are separate panels with separate ids that share one
 * title string.
 */
package app.defaults;

import sticker.StickerStrings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.ColorOptionStickerInkToolPanel;
import ly.img.android.pesdk.ui.panels.ColorOptionStickerTintToolPanel;
import ly.img.android.pesdk.ui.panels.StickerOptionToolPanel;
import ly.img.android.pesdk.ui.panels.StickerToolPanel;

/**
 * Register all the panels of the {@link StickerToolPanel} in the {@link UiState}.
 *
 * @see ColorOptionStickerInkToolPanel
 * @see ColorOptionStickerTintToolPanel
 * @see StickerOptionToolPanel
 * @see StickerToolPanel
 */
abstract class StickerToolRegistration {
  static {
    // "imgly_tool_sticker_selection" maps to StickerToolPanel itself. The option and color panels
    // below use their own ids.
    UiState.z(
      new PanelData(
            "imgly_tool_sticker_selection",
            StickerToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_sticker_selection",
                StickerStrings.pesdk_sticker_title_name
        )
    );

    UiState.z(
      new PanelData(
            "imgly_tool_sticker_options",
            StickerOptionToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_sticker_options",
                StickerStrings.pesdk_sticker_title_options
        )
    );

    // The ink color panel and the tint color panel below both use pesdk_sticker_title_color.
    // Telling them apart requires a different title string in one of the two TitleData entries.
    UiState.z(
      new PanelData(
            "imgly_tool_sticker_ink_color",
            ColorOptionStickerInkToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_sticker_ink_color",
                StickerStrings.pesdk_sticker_title_color
        )
    );

    UiState.z(
      new PanelData(
            "imgly_tool_sticker_tint_color",
            ColorOptionStickerTintToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_sticker_tint_color",
                StickerStrings.pesdk_sticker_title_color
        )
    );
  }

  /**
   * The body is empty. Invoking it forces class initialization and so runs the four registrations
   * above, once.
   */
  static void applySettings(SettingsHolderInterface settingsList) {

  }
}
