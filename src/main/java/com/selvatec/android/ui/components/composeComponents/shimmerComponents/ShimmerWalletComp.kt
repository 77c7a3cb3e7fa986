/*
 * Draws a loading placeholder for a wallet screen: a wide title line over two groups of
 * line-and-square rows, three then two, separated by a 150 dp gap. The single Brush parameter is
 * handed to every ShimmerLine and ShimmerLineWithSquare call, so all placeholders paint with the
 * same brush instance. Callers either supply that brush or use ShimmerWalletWithAnimation, which
 * builds it from createShimmerAnimation first.
 */
package com.selvatec.android.ui.components.composeComponents.shimmerComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R

@Composable
fun ShimmerWallet(brush: Brush) {

    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white)),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center
        ) {
            ShimmerLine(20.dp, brush, widthFraction = 0.5f)
            // Alignment.End pushes both row groups to the right edge, while the title line above
            // keeps the outer column's default start alignment.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.End
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                LazyColumn() {
                    // Each of the three items emits its row and then a 16 dp spacer, so the last
                    // row also carries trailing space before the 150 dp gap.
                    items(3) { _ ->
                        ShimmerLineWithSquare(48.dp, brush)
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
                Spacer(modifier = Modifier.height(150.dp))
                LazyColumn() {
                    items(2) { _ ->
                        ShimmerLineWithSquare(48.dp, brush)
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun ShimmerWalletPreview() {
    ShimmerWallet(createShimmerAnimation())
}

@Composable
fun ShimmerWalletWithAnimation() {
    // The brush is created once here and reused by every placeholder inside ShimmerWallet.
    val brush = createShimmerAnimation()
    ShimmerWallet(brush)
}
