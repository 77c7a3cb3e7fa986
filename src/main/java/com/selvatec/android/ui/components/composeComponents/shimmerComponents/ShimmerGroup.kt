/*
 * Draws a placeholder profile layout whose blocks are all painted with one brush supplied by the
 * caller, so every block changes together with that brush. From top to bottom it stacks a 216dp
 * header box holding a ShimmerLine, a padded row of three equal 48dp blocks, an end-aligned
 * ShimmerLine, and two rows of three equal blocks. The preview and ShimmerGroupWithAnimation both
 * pass the result of createShimmerAnimation; a caller needing another brush calls
 * ShimmerGroupProfile directly.
 */
package com.selvatec.android.ui.components.composeComponents.shimmerComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R

/**
 * The outer Row fills the available space on a white background and pins the content column to the
 * top, centred horizontally.
 */
@Composable
fun ShimmerGroupProfile(brush: Brush){
    Row(modifier = Modifier.fillMaxSize()
        .background(colorResource(id = R.color.white)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top) {
        Column(modifier = Modifier
            .fillMaxWidth(),
            verticalArrangement = Arrangement.Center) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(216.dp), contentAlignment = Alignment.TopStart) {
                ShimmerLine(200.dp, brush)
            }
            // Each block has weight 1f, so the row's width minus 32dp of padding and two 8dp gaps
            // is split evenly; on a 360dp screen each block is (360 - 32 - 16) / 3 = 104dp wide.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(PaddingValues(horizontal = 16.dp)), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                (0..2).forEach { _ ->
                    Spacer(modifier = Modifier
                        .height(48.dp)
                        .background(brush)
                        .weight(1f))
                }
            }
            // End alignment places the ShimmerLine at the trailing edge, inside the same 16dp side
            // padding as the row above.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(PaddingValues(horizontal = 16.dp)),
                horizontalAlignment = Alignment.End) {
                Spacer(modifier = Modifier.width(16.dp))
                ShimmerLine(48.dp, brush)
                Spacer(modifier = Modifier.width(16.dp))
            }
            Spacer(modifier = Modifier.width(16.dp))
            // With no padding and 2dp gaps, each block on a 360dp screen is (360 - 4) / 3, about
            // 118.7dp wide, and takes 70% of the height the Row is measured with.
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(2.dp)){
                (0..2).forEach { _ ->
                    Spacer(modifier = Modifier.fillMaxHeight(0.7f)
                        .background(brush).weight(1f))
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(2.dp)){
                (0..2).forEach { _ ->
                    Spacer(modifier = Modifier.fillMaxHeight(0.7f)
                        .background(brush).weight(1f))
                }
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun ShimmerGroupProfilePreview(){
    ShimmerGroupProfile(createShimmerAnimation())
}

@Composable
fun ShimmerGroupWithAnimation() {
    ShimmerGroupProfile(createShimmerAnimation())
}
