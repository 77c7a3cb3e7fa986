/*
 * Links the tool id "imgly_tool_adjustment" to AdjustmentToolPanel and to the adjustments title
 * string. It does this with two UiState calls inside a static initializer, so they run once, when
 * the class is first initialized.
 */
package app.defaults;

import adjustment.AdjustmentStrings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel;

/**
 * Registers a {@link PanelData} and a {@link TitleData} for the {@link AdjustmentToolPanel}
 * in the {@link UiState}.
 *
 * @see AdjustmentToolPanel
 */
abstract class AdjustmentToolRegistration {
  static {
    UiState.z(
      new PanelData(
          "imgly_tool_adjustment",
          AdjustmentToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_adjustment",
                AdjustmentStrings.pesdk_adjustments_title_name
        )
    );
  }

  /**
   * The body is empty. Invoking this static method still forces class initialization, which runs
   * the static block above if it has not run yet.
   */
  static void applySettings(SettingsHolderInterface settingsList) {
  }
}
