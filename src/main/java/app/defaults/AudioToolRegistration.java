/*
 * Links two audio tool ids, "imgly_tool_audio_overlay_options" and "imgly_tool_audio_gallery",
 * each to a panel class and a title. The four UiState calls sit in a static initializer, so they
 * run once per class initialization. The empty applySettings lets callers trigger that
 * initialization.
 */
package app.defaults;

import audiocomposition.AudioCompositionStrings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.AudioGalleryToolPanel;
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel;

/**
 * Register all the audio panels in the {@link UiState}.
 *
 * @see AudioGalleryToolPanel
 * @see AudioOverlayOptionsToolPanel
 */
abstract class AudioToolRegistration {
  static {
    // The id literal appears in both the PanelData and the TitleData below. It is the only link
    // between a panel and its title here, so a rename must change both.
    UiState.z(
      new PanelData(
            "imgly_tool_audio_overlay_options",
            AudioOverlayOptionsToolPanel.class
        )
    );

    UiState.B(
        new TitleData(
            "imgly_tool_audio_overlay_options",
            AudioCompositionStrings.vesdk_audio_composition_title_name
        )
    );

    UiState.z(
      new PanelData(
            "imgly_tool_audio_gallery",
            AudioGalleryToolPanel.class
        )
    );

    // Both audio ids use vesdk_audio_composition_title_name, so the gallery and the overlay
    // options show the same title.
    UiState.B(
        new TitleData(
            "imgly_tool_audio_gallery",
                AudioCompositionStrings.vesdk_audio_composition_title_name
        )
    );
  }

  static void applySettings(SettingsHolderInterface settingsList) {
  }
}
