/*
 * Links the brush tool ids "imgly_tool_brush" and "imgly_tool_brush_color" to BrushToolPanel and
 * ColorOptionBrushToolPanel, each with its own title string. All four UiState calls run once, from
 * the static initializer, when the class is first initialized.
 */
package app.defaults;

import brush.BrushStrings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.BrushToolPanel;
import ly.img.android.pesdk.ui.panels.ColorOptionBrushToolPanel;

/**
 * Register all the panels of the brush tool in the {@link UiState}.
 *
 * @see BrushToolPanel
 * @see ColorOptionBrushToolPanel
 */
abstract class BrushToolRegistration {
  static {
    UiState.z(
      new PanelData(
            "imgly_tool_brush",
            BrushToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_brush",
            BrushStrings.pesdk_brush_title_name
        )
    );

    // The color panel has its own id and its own title, pesdk_brush_title_brushColor, separate
    // from the main brush panel's.
    UiState.z(
      new PanelData(
            "imgly_tool_brush_color",
            ColorOptionBrushToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_brush_color",
            BrushStrings.pesdk_brush_title_brushColor
        )
    );
  }

  /**
   * The body is empty. Calling it only forces class initialization, which runs the static
   * registrations above if they have not run yet.
   */
  static void applySettings(SettingsHolderInterface settingsList) {

  }
}
