/*
 * applyTheme takes the UiConfigTheme from the given settings holder and passes it the
 * ImglyResourceIds.Theme_Imgly resource id. It keeps no state of its own.
 */
package app.defaults;

import app.editor.resources.ImglyResourceIds;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;

abstract class ThemeConfig {
  static void applyTheme(SettingsHolderInterface settingsHolder) {
    UiConfigTheme uiConfigTheme = settingsHolder.Z0(UiConfigTheme.class);
    uiConfigTheme.setTheme(ImglyResourceIds.Theme_Imgly);
  }
}
