/*
 * Supplies the text design layouts. configureTextDesigns creates one new instance of each of
 * eighteen layout classes and hands all of them to the AssetConfig in the settings holder in a
 * single varargs call. Two of them, TextDesignBlocksLight_V3_5_0 and TextDesignSunshine_V3_5_0,
 * come from the legacy package. They are passed alongside TextDesignBlocksLight and
 * TextDesignSunshine, not instead of them. The class holds no state of its own.
 */
package app.defaults;

import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocks;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksCondensed;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksLight;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrate;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrateSimple;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidth;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidthFat;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMasked;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedBadge;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubble;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubbleComic;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMultiline;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignParticles;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignRotated;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignSunshine;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignWatercolor;
import ly.img.android.pesdk.backend.text_design.layout.legacy.TextDesignBlocksLight_V3_5_0;
import ly.img.android.pesdk.backend.text_design.layout.legacy.TextDesignSunshine_V3_5_0;

/**
 * Configure available text designs.
 */
abstract class TextDesignLayoutConfig {
  /**
   * Every call builds fresh layout objects and keeps no reference to them. Calling it twice
   * therefore hands a second, separate set of instances to the asset config.
   */
  static void configureTextDesigns(SettingsHolderInterface settingsList) {

    // The arguments follow alphabetical order by class name, and each legacy class sits directly
    // after the current class whose name it extends. A new layout is added by appending one more
    // constructor call to this single argument list.
    settingsList.Z0(AssetConfig.class).V(
        new TextDesignBlocks(),
        new TextDesignBlocksCondensed(),
        new TextDesignBlocksLight(),
        new TextDesignBlocksLight_V3_5_0(),
        new TextDesignCelebrate(),
        new TextDesignCelebrateSimple(),
        new TextDesignEqualWidth(),
        new TextDesignEqualWidthFat(),
        new TextDesignMasked(),
        new TextDesignMaskedBadge(),
        new TextDesignMaskedSpeechBubble(),
        new TextDesignMaskedSpeechBubbleComic(),
        new TextDesignMultiline(),
        new TextDesignParticles(),
        new TextDesignRotated(),
        new TextDesignSunshine(),
        new TextDesignSunshine_V3_5_0(),
        new TextDesignWatercolor()
    );
  }
}
