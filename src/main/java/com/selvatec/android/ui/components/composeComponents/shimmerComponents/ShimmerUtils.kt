/*
 * Draws placeholder shapes for loading states and builds the animated gradient brush they paint
 * with. createShimmerAnimation keeps a three-color list and starts an infinite transition whose
 * float runs from 0 to 1000 every second. That value becomes the end point of a linear gradient
 * that starts at (200, 200), so the brush's gradient moves diagonally as the value changes.
 * Callers pass one such brush into ShimmerCircle, ShimmerLine and ShimmerLineWithSquare, so every
 * shape drawn with it shimmers in step.
 */
package com.selvatec.android.ui.components.composeComponents.shimmerComponents

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selvatec.android.ui.theme.primaryDaisy200
import com.selvatec.android.ui.theme.primaryDaisy500

@Composable
fun ShimmerCircle(
    radius: Dp,
    brush: Brush
) {
    // Height and width both take radius, and rounding the corners by that same amount turns the
    // square into a circle whose diameter equals radius.
    Spacer(
        modifier = Modifier
            .height(radius)
            .width(radius)
            .clip(shape = RoundedCornerShape(radius))
            .background(brush)
    )
}

@Composable
fun ShimmerLine(
    height: Dp,
    brush: Brush,
    widthFraction: Float = 1F,
) {
    // A widthFraction of 0.5 fills half of the width the parent offers.
    Spacer(
        modifier = Modifier
            .height(height = height)
            .background(brush = brush)
            .fillMaxWidth(widthFraction)
    )
}

@Composable
fun ShimmerLineWithSquare(
    height: Dp,
    brush: Brush,
) {
    // With a 300dp parent, the 10dp horizontal padding on each side leaves 280dp, the first bar
    // takes 196dp, the gap takes 20dp and the last bar fills the remaining 64dp.
    Row(
        modifier = Modifier
            .height(height = height)
            .fillMaxWidth()
            .padding(PaddingValues(horizontal = 10.dp)),
    ) {
        Spacer(
            modifier = Modifier
                .height(height = height)
                .fillMaxWidth(0.7f)
                .background(brush = brush)
        )
        Spacer(
            modifier = Modifier
                .height(16.dp)
                .width(20.dp)
        )
        Spacer(
            modifier = Modifier
                .height(height = height)
                .fillMaxWidth()
                .background(brush = brush)
        )
    }
}

/**
 * The end point is (t, t), so at t = 0 the gradient runs from (200, 200) toward the origin, and at
 * t = 1000 it runs toward (1000, 1000).
 */
@Composable
private fun createBrush(
    colors: List<Color>,
    translate: State<Float>
) =
    Brush.linearGradient(
        colors = colors,
        start = Offset(200f, 200f),
        end = Offset(x = translate.value + 0f, y = translate.value)
    )

// Set the gradient color for the shimmer.
private fun createGradient() = listOf(
    primaryDaisy500,
    primaryDaisy200,
    primaryDaisy500
)

@Composable
fun createShimmerAnimation(): Brush {
    // Remembering the list keeps the same colors across recompositions.
    val gradients = remember { createGradient() }

    val transition = rememberInfiniteTransition()
    val translateAnimation = createTranslateAnimation(transition)

    return createBrush(
        colors = gradients,
        translate = translateAnimation
    )
}

/**
 * With linear easing the value rises 0 to 1000 evenly over one second, then restarts at 0, the
 * default repeat mode.
 */
@Composable
private fun createTranslateAnimation(transition: InfiniteTransition) =
    transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            )
        ),
        label = ""
    )
