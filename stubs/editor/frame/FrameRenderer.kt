/* Stand-in for the editor SDK (see config/ConfigType.kt): what draws a frame asset on a canvas; the stand-in draws nothing. */
package frame

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import ly.img.android.pesdk.backend.model.config.FrameAsset

object FrameRenderer {
    @JvmStatic
    fun draw(asset: FrameAsset, canvas: Canvas, destination: Rect, region: RectF, scale: Float) = Unit
}
