/* Stand-in for the editor SDK (not served by any registry): the string of its brush tool. */
package brush

import com.welledor.sdk.R

object BrushStrings {
    @JvmField val pesdk_brush_title_brushColor = R.string.pesdk_brush_title_brushColor
    @JvmField val pesdk_brush_title_brush = R.string.pesdk_brush_title_brush
    @JvmField val pesdk_brush_title_name = R.string.pesdk_brush_title_name
}
