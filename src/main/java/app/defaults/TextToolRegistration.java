/*
 * Links five text tool ids to their panel classes and titles in one static initializer, which runs
 * once when the class is first initialized. The ids are background color, foreground color, font,
 * options and the text input. Each id literal is written twice, once in the PanelData and once in
 * the TitleData, so a rename must change both. The two color panels share the title
 * pesdk_text_title_textColor.
 */
package app.defaults;

import text.TextStrings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.ColorOptionTextBackgroundToolPanel;
import ly.img.android.pesdk.ui.panels.ColorOptionTextForegroundToolPanel;
import ly.img.android.pesdk.ui.panels.TextFontOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextToolPanel;

/**
 * Register all the panels of the {@link TextToolPanel} in the {@link UiState}.
 *
 * @see ColorOptionTextBackgroundToolPanel
 * @see ColorOptionTextForegroundToolPanel
 * @see TextFontOptionToolPanel
 * @see TextOptionToolPanel
 * @see TextToolPanel
 */
abstract class TextToolRegistration {
  static {
    // The background color panel uses pesdk_text_title_textColor, the same title string as the
    // foreground color panel below.
    UiState.z(
      new PanelData(
            "imgly_tool_text_background_color",
            ColorOptionTextBackgroundToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_text_background_color",
                TextStrings.pesdk_text_title_textColor
        )
    );

    UiState.z(
      new PanelData(
            "imgly_tool_text_foreground_color",
            ColorOptionTextForegroundToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_text_foreground_color",
                TextStrings.pesdk_text_title_textColor
        )
    );

    // The font panel has its own id, "imgly_tool_text_font", and its own title,
    // pesdk_text_title_font.
    UiState.z(
      new PanelData(
            "imgly_tool_text_font",
            TextFontOptionToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_text_font",
                TextStrings.pesdk_text_title_font
        )
    );

    UiState.z(
      new PanelData(
            "imgly_tool_text_options",
            TextOptionToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_text_options",
                TextStrings.pesdk_text_title_options
        )
    );

    // The bare "imgly_tool_text" id maps to TextToolPanel with the input title. It is the last of
    // the five pairs set up here.
    UiState.z(
      new PanelData(
            "imgly_tool_text",
            TextToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_text",
                TextStrings.pesdk_text_title_input
        )
    );
  }

  /**
   * The body is empty. Calling it only forces class initialization, which runs the five
   * registrations above if they have not run yet.
   */
  static void applySettings(SettingsHolderInterface settingsList) {

  }
}
