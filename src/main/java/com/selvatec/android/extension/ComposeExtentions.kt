/*
 * Modifier that paints a rectangular shadow behind a composable's content. The shadow is a copy of
 * the content's bounds, shifted by the offsets and optionally blurred. The blur comes from a
 * framework paint mask filter, and the content's actual shape is ignored. A new Paint is created
 * on every draw pass.
 */
package com.selvatec.android.extension

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A modifier to set a shadow to a composable
 * @param color color of the shadow
 * @param offsetX the x offset of the original shadow to the right, or to the left if negative
 * @param offsetY the y offset of the original shadow to the bottom, or to the top if negative
 * @param blurRadius radius of the shadow's blur
 */
fun Modifier.cShadow(
    color: Color = Color.Black,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 0.dp
): Modifier = then(
    Modifier.drawBehind {
        // Working through the canvas gives access to the framework Paint, which is the only place
        // BlurMaskFilter can be attached.
        this.drawIntoCanvas { canvas ->
            val paint = Paint()
            paint.asFrameworkPaint().let { frameworkPaint ->
                if (blurRadius != 0.dp) {
                    // A zero radius skips the filter and leaves a hard-edged rectangle; the Dp
                    // radius is converted to pixels with the current density.
                    frameworkPaint.maskFilter = (BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL))
                }
                frameworkPaint.color = color.toArgb()
                // The rectangle is the draw size translated by the offsets: a 100x50 px composable
                // with offsets of 4 and 8 px spans (4,8) to (104,58).
                canvas.drawRect(
                    left = offsetX.toPx(),
                    top = offsetY.toPx(),
                    right = size.width + offsetX.toPx(),
                    bottom = size.height + offsetY.toPx(),
                    paint = paint
                )
            }
        }
    }
)
