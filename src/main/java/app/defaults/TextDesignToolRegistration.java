/*
 * Links six text design tool ids to panel classes and titles in one static initializer, which runs
 * once when the class is first initialized. Two ids belong to legacy panels and four to current
 * ones. Only two title strings are used. pesdk_textDesign_title_options goes to the two layout
 * ids, the options id and the color id. pesdk_textDesign_title_input goes to the legacy and
 * current main ids.
 */
package app.defaults;

import textdesign.TextDesignStrings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.LegacyTextDesignOptionToolPanel;
import ly.img.android.pesdk.ui.panels.LegacyTextDesignToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignColorToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignLayoutToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignToolPanel;

/**
 * Register all the panels of the {@link TextDesignToolPanel} in the {@link UiState}.
 *
 * @see TextDesignColorToolPanel
 * @see TextDesignLayoutToolPanel
 * @see TextDesignOptionToolPanel
 * @see TextDesignToolPanel
 */
abstract class TextDesignToolRegistration {
  static {
    // The legacy layout id, "imgly_tool_text_design_layout_legacy", maps to
    // LegacyTextDesignOptionToolPanel, not to a layout panel class.
    UiState.z(
      new PanelData(
            "imgly_tool_text_design_layout_legacy",
            LegacyTextDesignOptionToolPanel.class
        )
    );
    UiState.B(
        new TitleData(
            "imgly_tool_text_design_layout_legacy",
                TextDesignStrings.pesdk_textDesign_title_options
        )
    );

    // "imgly_tool_text_design_legacy" maps to LegacyTextDesignToolPanel and shares the input title
    // with the current "imgly_tool_text_design" id.
    UiState.z(
      new PanelData(
            "imgly_tool_text_design_legacy",
            LegacyTextDesignToolPanel.class
        )
    );
    UiState.B(
        new TitleData(
            "imgly_tool_text_design_legacy",
                TextDesignStrings.pesdk_textDesign_title_input
        )
    );

    // The current layout, options and color panels each get their own id, but all three use
    // pesdk_textDesign_title_options.
    UiState.z(
      new PanelData(
            "imgly_tool_text_design_layout",
            TextDesignLayoutToolPanel.class
        )
    );
    UiState.B(
        new TitleData(
            "imgly_tool_text_design_layout",
                TextDesignStrings.pesdk_textDesign_title_options
        )
    );

    UiState.z(
      new PanelData(
            "imgly_tool_text_design_options",
            TextDesignOptionToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_text_design_options",
                TextDesignStrings.pesdk_textDesign_title_options
        )
    );

    UiState.z(
      new PanelData(
            "imgly_tool_text_design_color",
            TextDesignColorToolPanel.class
        )
    );
    UiState.B(
        new TitleData(
            "imgly_tool_text_design_color",
                TextDesignStrings.pesdk_textDesign_title_options
        )
    );

    // The main text design id is set up last, with the input title, and maps to
    // TextDesignToolPanel.
    UiState.z(
      new PanelData(
            "imgly_tool_text_design",
            TextDesignToolPanel.class
        )
    );
    UiState.B(
        new TitleData(
            "imgly_tool_text_design",
                TextDesignStrings.pesdk_textDesign_title_input
        )
    );
  }

  /**
   * The body is empty. Invoking it forces class initialization and so runs the six registrations
   * above, once.
   */
  static void applySettings(SettingsHolderInterface settingsList) {

  }
}
