/*
 * Draws a placeholder feed item as circle and line shapes while content loads. All shapes are
 * painted with one Brush supplied by the caller, so they share the same gradient, and the animated
 * entry point builds that brush with createShimmerAnimation before handing it to the layout.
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

// Feed with shimmer animation
@Composable
fun ShimmerFeed(
    brush: Brush
) {

    // Fills all available space with the light gray-purple resource color and centers the single
    // column vertically within it.
    Row(
        Modifier.fillMaxSize().background(colorResource(id = R.color.new_gray_purple_light)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {


        Column(Modifier.fillMaxWidth().padding(10.dp), verticalArrangement = Arrangement.Center) {

            // Stacks two equal circle placeholders, centered horizontally, above the rest of the
            // item.
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {

                ShimmerCircle(23.dp, brush)

                Spacer(Modifier.width(10.dp))

                ShimmerCircle(23.dp, brush)

            }

            Spacer(Modifier.width(10.dp))

            ShimmerLine(20.dp, brush)

            Spacer(Modifier.width(10.dp))

            Row(Modifier.fillMaxWidth()) {

                ShimmerCircle(40.dp, brush)

                Spacer(Modifier.width(10.dp))

                // The fixed 40.dp height with centered arrangement keeps the line in the vertical
                // middle of the band beside the 40.dp circle.
                Column(Modifier.height(40.dp), verticalArrangement = Arrangement.Center) {

                    ShimmerLine(20.dp, brush)

                }

                Spacer(Modifier.width(40.dp))

            }

            Spacer(Modifier.width(16.dp))

        }

    }

}


@Composable
fun ShimmerFeedWithAnimation(){

    //animation
    val brush = createShimmerAnimation()

    // Every shape receives this same brush instance.
    ShimmerFeed(brush = brush)

}

@Preview(showBackground = true)
@Composable
fun ShimmerPreview(){

    // Builds its brush the same way as the animated version, so the preview uses the same call
    // path.
    ShimmerFeed(brush = createShimmerAnimation())

}
