/* Stand-in for the editor SDK (see textdesign/TextDesigns.kt): the text design layouts of its version 3.5.0. */
package ly.img.android.pesdk.backend.text_design.layout.legacy

import ly.img.android.pesdk.backend.text_design.layout.TextDesign

class TextDesignBlocksLight_V3_5_0 : TextDesign("imgly_text_design_blocks_light_3_5_0")
class TextDesignSunshine_V3_5_0 : TextDesign("imgly_text_design_sunshine_3_5_0")
