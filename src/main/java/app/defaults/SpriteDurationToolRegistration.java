/*
 * Links the tool id "imgly_tool_sprite_duration" to SpriteDurationToolPanel and to
 * vesdk_sprite_duration, once, from a static initializer. The panel class is imported from a
 * separate pesdk_mobile_ui_sprite_duration package, not from ly.img.android.pesdk.ui.panels like
 * the other tools.
 */
package app.defaults;

import spriteduration.SpriteDurationStrings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;

/**
 * Registers the panel of the {@link SpriteDurationToolPanel}
 */
abstract class SpriteDurationToolRegistration {
  static {
    UiState.z(
      new PanelData(
            "imgly_tool_sprite_duration",
            SpriteDurationToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_sprite_duration",
                SpriteDurationStrings.vesdk_sprite_duration
        )
    );
  }

  /**
   * The body is empty. Calling it only forces class initialization, which runs the static block
   * above.
   */
  static void applySettings(SettingsHolderInterface settingsList) { }
}
