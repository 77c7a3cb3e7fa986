/*
 * Links two frame tool ids to panel classes and titles inside a static initializer that runs once.
 * The names do not line up one to one: "imgly_tool_frame" goes to FrameOptionToolPanel with the
 * options title, and "imgly_tool_frame_replacement" goes to FrameToolPanel with the name title.
 */
package app.defaults;

import frame.FrameStrings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.FrameOptionToolPanel;
import ly.img.android.pesdk.ui.panels.FrameToolPanel;

/**
 * Register all the panels of the {@link FrameOptionToolPanel} in the {@link UiState}.
 *
 * @see FrameOptionToolPanel
 * @see FrameToolPanel
 */
abstract class FrameToolRegistration {
  static {
    // The plain "imgly_tool_frame" id maps to the options panel, not to FrameToolPanel. Code that
    // opens this id gets FrameOptionToolPanel.
    UiState.z(
      new PanelData(
            "imgly_tool_frame",
            FrameOptionToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_frame",
                FrameStrings.pesdk_frame_title_options
        )
    );

    // FrameToolPanel is reached through the separate "imgly_tool_frame_replacement" id, with title
    // pesdk_frame_title_name.
    UiState.z(
      new PanelData(
            "imgly_tool_frame_replacement",
            FrameToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_frame_replacement",
                FrameStrings.pesdk_frame_title_name
        )
    );
  }

  static void applySettings(SettingsHolderInterface settingsList) {

  }
}
