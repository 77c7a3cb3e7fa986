/*
 * Links the tool id "imgly_tool_filter" to FilterToolPanel and to pesdk_filter_title_name. The two
 * UiState calls run once, from a static initializer, when the class is first initialized.
 */
package app.defaults;

import filter.FilterStrings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.FilterToolPanel;

/**
 * Register all the panels of the {@link FilterToolPanel} in the {@link UiState}.
 *
 * @see FilterToolPanel
 */
abstract class FilterToolRegistration {
  static {
    UiState.z(
      new PanelData(
            "imgly_tool_filter",
            FilterToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_filter",
                FilterStrings.pesdk_filter_title_name
        )
    );
  }

  /**
   * The body is empty. Invoking it forces class initialization and so runs the static block above,
   * once.
   */
  static void applySettings(SettingsHolderInterface settingsList) {
  }
}
