/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): its text design layouts, assets under the
 * SDK's ids. The stand-in editor lays out no text.
 */
package ly.img.android.pesdk.backend.text_design.layout

import ly.img.android.pesdk.backend.model.config.AbstractAsset

open class TextDesign(id: String) : AbstractAsset(id)

class TextDesignBlocks : TextDesign("imgly_text_design_blocks")
class TextDesignBlocksCondensed : TextDesign("imgly_text_design_blocks_condensed")
class TextDesignBlocksLight : TextDesign("imgly_text_design_blocks_light")
class TextDesignCelebrate : TextDesign("imgly_text_design_celebrate")
class TextDesignCelebrateSimple : TextDesign("imgly_text_design_celebrate_simple")
class TextDesignEqualWidth : TextDesign("imgly_text_design_equal_width")
class TextDesignEqualWidthFat : TextDesign("imgly_text_design_equal_width_fat")
class TextDesignMasked : TextDesign("imgly_text_design_masked")
class TextDesignMaskedBadge : TextDesign("imgly_text_design_masked_badge")
class TextDesignMaskedSpeechBubble : TextDesign("imgly_text_design_masked_speech_bubble")
class TextDesignMaskedSpeechBubbleComic : TextDesign("imgly_text_design_masked_speech_bubble_comic")
class TextDesignMultiline : TextDesign("imgly_text_design_multiline")
class TextDesignParticles : TextDesign("imgly_text_design_particles")
class TextDesignRotated : TextDesign("imgly_text_design_rotated")
class TextDesignSunshine : TextDesign("imgly_text_design_sunshine")
class TextDesignWatercolor : TextDesign("imgly_text_design_watercolor")
