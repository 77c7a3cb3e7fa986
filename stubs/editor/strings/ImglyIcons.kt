/*
 * Stand-in for the editor SDK (not served by any registry): the icons of its tools. The stand-in
 * editor draws no tool menu, so they share one placeholder.
 */
package icons

import com.welledor.sdk.R

object ImglyIcons {
    @JvmField val imgly_icon_tool_transform = R.drawable.imgly_icon_tool
    @JvmField val imgly_icon_tool_filters = R.drawable.imgly_icon_tool
    @JvmField val imgly_icon_tool_adjust = R.drawable.imgly_icon_tool
    @JvmField val imgly_icon_tool_focus = R.drawable.imgly_icon_tool
    @JvmField val imgly_icon_tool_sticker = R.drawable.imgly_icon_tool
    @JvmField val imgly_icon_tool_text = R.drawable.imgly_icon_tool
    @JvmField val imgly_icon_tool_text_design = R.drawable.imgly_icon_tool
    @JvmField val imgly_icon_tool_overlay = R.drawable.imgly_icon_tool
    @JvmField val imgly_icon_tool_frame = R.drawable.imgly_icon_tool
    @JvmField val imgly_icon_tool_brush = R.drawable.imgly_icon_tool
    @JvmField val imgly_icon_tool_video_composition = R.drawable.imgly_icon_tool
    @JvmField val imgly_icon_tool_audio = R.drawable.imgly_icon_tool
}
