/*
 * Renders stickers as a four-column grid of looping Lottie animations loaded from URLs. Each cell
 * draws a clickable 70dp animation and reports a tap back to the caller with the sticker's index,
 * id and URL.
 */
package app.notifications.stickers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.notifications.model.LottieModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieView(modifier: Modifier, url: String) {
    // Using the URL as the cache key lets cells with the same URL reuse one loaded composition.
    val lottieComposition by rememberLottieComposition(
        spec = LottieCompositionSpec.Url(url),
        cacheKey = url,
    )
    LottieAnimation(lottieComposition, modifier = modifier, iterations = LottieConstants.IterateForever)
}

@Composable
fun StickersComposeGrid(
    stickers: List<LottieModel>,
    onClickedListener: (Int, String,String) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.fillMaxWidth()
    ) {
        // The lambda's parameter is the item index, which is used to look up each sticker and is
        // passed first to the click listener.
        items(count = stickers.size, itemContent = {
            Box(modifier = Modifier.padding(bottom = 16.dp), contentAlignment = Alignment.Center
            ) {
                LottieView(
                    modifier = Modifier
                        .size(70.dp)
                        .clickable {
                            onClickedListener(it, stickers[it].id, stickers[it].uri)
                        }, url = stickers[it].uri
                )
            }
        })
    }
}
