/*
 * Builds the set of blend modes the editor offers. configureBlendModes takes a ConfigMap of
 * BlendModeAsset from the AssetConfig in the settings holder and adds nine entries to it. Each
 * entry uses one BlendMode constant both for its label and as its value.
 */
package app.defaults;

import editor.export.BlendMode;
import ly.img.android.pesdk.backend.model.config.BlendModeAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.linker.ConfigMap;

/**
 * Configure available blend modes.
 */
abstract class BlendModeConfig {

  static void configureBlendModes(SettingsHolderInterface settingsList) {
    final ConfigMap<BlendModeAsset> config = settingsList.Z0(AssetConfig.class)
        .b0(BlendModeAsset.class);

    // Entries are added in this order, NORMAL through SOFT_LIGHT. Each label comes from getLabel
    // on the same constant passed as the mode, so an entry's label and mode are always taken from
    // one constant.
    config.d(new BlendModeAsset(BlendMode.NORMAL.getLabel(), BlendMode.NORMAL));
    config.d(new BlendModeAsset(BlendMode.SCREEN.getLabel(), BlendMode.SCREEN));
    config.d(new BlendModeAsset(BlendMode.DARKEN.getLabel(), BlendMode.DARKEN));
    config.d(new BlendModeAsset(BlendMode.LIGHTEN.getLabel(), BlendMode.LIGHTEN));
    config.d(new BlendModeAsset(BlendMode.OVERLAY.getLabel(), BlendMode.OVERLAY));
    config.d(new BlendModeAsset(BlendMode.MULTIPLY.getLabel(), BlendMode.MULTIPLY));
    config.d(new BlendModeAsset(BlendMode.COLOR_BURN.getLabel(), BlendMode.COLOR_BURN));
    config.d(new BlendModeAsset(BlendMode.HARD_LIGHT.getLabel(), BlendMode.HARD_LIGHT));
    config.d(new BlendModeAsset(BlendMode.SOFT_LIGHT.getLabel(), BlendMode.SOFT_LIGHT));
  }
}
