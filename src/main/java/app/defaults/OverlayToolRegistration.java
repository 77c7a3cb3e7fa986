/*
 * Links the tool id "imgly_tool_overlay" to OverlayToolPanel and to pesdk_overlay_title_name. The
 * two UiState calls run once, from a static initializer, when the class is first initialized.
 */
package app.defaults;

import overlay.OverlayStrings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.OverlayToolPanel;

/**
 * Register all the panels of the {@link OverlayToolPanel} in the {@link UiState}.
 *
 * @see OverlayToolPanel
 */
abstract class OverlayToolRegistration {
  static {
    UiState.z(
      new PanelData(
            "imgly_tool_overlay",
            OverlayToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_overlay",
                OverlayStrings.pesdk_overlay_title_name
        )
    );
  }

  /**
   * The body is empty. Invoking it forces class initialization and so runs the registration above,
   * once.
   */
  static void applySettings(SettingsHolderInterface settingsList) {

  }
}
