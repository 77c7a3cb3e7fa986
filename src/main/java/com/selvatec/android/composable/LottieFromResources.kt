/*
 * Turns fileName into a spec, gets a composition holder from it, and passes its current value,
 * modifier and iterations on.
 */
package com.selvatec.android.composable

import androidx.compose.runtime.Composable

import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieFromResources(
    modifier: Modifier = Modifier,
    fileName: String,
    iterations:Int = Int.MAX_VALUE,
) {

    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.Asset(fileName)
    )
    LottieAnimation(
        composition.value,
        modifier,
        iterations = iterations,
    )
}
