/*
 * Links the tool id "imgly_tool_focus" to FocusToolPanel and to pesdk_focus_title_name. The two
 * UiState calls run once, from a static initializer, when the class is first initialized.
 */
package app.defaults;

import focus.FocusStrings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.FocusToolPanel;

/**
 * Register all the panels of the {@link FocusToolPanel} in the {@link UiState}.
 *
 * @see FocusToolPanel
 */
abstract class FocusToolRegistration {
  static {
    UiState.z(
      new PanelData(
            "imgly_tool_focus",
            FocusToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_focus",
                FocusStrings.pesdk_focus_title_name
        )
    );
  }

  /**
   * The body is empty. Calling it only forces class initialization, which runs the static block
   * above.
   */
  static void applySettings(SettingsHolderInterface settingsList) {
  }
}
