/*
 * Draws shimmer loading placeholders inside a full-size column with 16 dp side padding: either a
 * few tall rounded cards or many rows pairing a 46 dp circle with a 46 dp line. Each list
 * composable takes one Brush and applies it to every shape, so all placeholders share the same
 * fill. The WithAnimation wrappers supply that brush from createShimmerAnimation, and the previews
 * render those wrappers.
 */
package com.selvatec.android.ui.components.composeComponents.shimmerComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun FatShimmerList(brush: Brush) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(PaddingValues(horizontal = 16.dp))
    ) {
        // Each pass emits a 16 dp gap and then a 300 dp card, so the stack is 3 × 316 = 948 dp
        // tall.
        repeat(3) {
            // The gap comes before each card, so the first card also sits 16 dp below the top.
            Spacer(modifier = Modifier.size(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                Spacer(
                    modifier = Modifier
                        .height(300.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(brush)
                )
            }
        }
    }
}

@Composable
@Preview
fun ShimmerFatListWithAnimation() {
    FatShimmerList(brush = createShimmerAnimation())
}

@Composable
fun ShimmerList(brush: Brush) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(PaddingValues(horizontal = 16.dp))
    ) {
        // Twelve rows, each a 16 dp gap plus a 46 dp row, stack to 12 × 62 = 744 dp.
        repeat(12) {
            Spacer(modifier = Modifier.size(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                ShimmerCircle(
                    radius = 46.dp,
                    brush = brush
                )
                Spacer(modifier = Modifier.size(16.dp))
                ShimmerLine(
                    height = 46.dp,
                    brush = brush
                )
            }
        }
    }
}

@Composable
@Preview
fun ShimmerListPreview() {
    ShimmerListWithAnimation()
}

@Composable
fun ShimmerListWithAnimation() {
    ShimmerList(brush = createShimmerAnimation())
}
