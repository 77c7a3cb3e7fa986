/*
 * Shows a remote image with a blur-hash preview. AsyncImageWithBlurHash queues a Coil prefetch of
 * the URL and decodes the blur hash off the main thread through loadAsyncImage into remembered
 * state. That bitmap is drawn in the loading slot of SubcomposeAsyncImage, and InternalBox's
 * shimmer is drawn if the request fails. JustBlurHash uses the same decode-into-state path with no
 * network image. loadAsyncImage is a suspend function, so it runs inside LaunchedEffect, and it
 * delivers its bitmap on the main dispatcher, where the state write happens.
 */
package com.selvatec.android.ui.components.composeComponents

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.Coil
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.selvatec.android.app.interactors.blurHash.BlurHashDecoder
import com.selvatec.android.ui.components.composeComponents.shimmerComponents.createShimmerAnimation
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun AsyncImageWithBlurHash(
    url: String,
    blurHash: String,
    height: Int,
    onClick: () -> Unit
){
    val context = LocalContext.current
    // The local context above still holds the same object strongly, so get() returns it for as
    // long as this function runs.
    val contextRef = WeakReference(context)

    // State to hold the Bitmap of the placeholder. Initially null.
    var placeholderBitmap by remember { mutableStateOf<Bitmap?>(null) }

    // Prefetch image for future use when this Composable enters the composition
    LaunchedEffect(key1 = true) {
        // The constant key makes this run once each time the composable enters composition; a
        // later url change does not prefetch again.
        contextRef.get()?.let { prefetchImage(it, url) }
    }

    // Load the placeholder image asynchronously when the URL changes
    LaunchedEffect(url) {
        // Restarts only when url changes. Writing placeholderBitmap recomposes the loading slot,
        // which then draws the preview.
        loadAsyncImage(blurHash) { bitmap ->
            placeholderBitmap = bitmap
        }
    }

    // The container Box that occupies the maximum size available
    Box(
        modifier = Modifier
            .fillMaxSize() // Fill the maximum size available in the parent.
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center // Center its child within the Box.
    ) {
        // The request is rebuilt on every recomposition of this Box; Coil receives the same url
        // each time.
        contextRef.get()?.let { nonNullContext ->
            SubcomposeAsyncImage(
                model = ImageRequest
                    .Builder(nonNullContext)
                    .data(url)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .height(height.dp),
                // Show the decoded blur hash while the image is loading
                loading = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Until the decode finishes, or if it yields nothing, the loading slot is
                        // an empty centered box.
                        placeholderBitmap?.let { // Safely unwrap the bitmap
                            Image(
                                bitmap = it.asImageBitmap(), // Convert to ImageBitmap.
                                contentDescription = "Loading Image",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Fit // Fit the image within the bounds, maintaining aspect ratio.
                            )
                        }
                    }
                },
                error = {
                    InternalBox()
                },
                contentScale = ContentScale.Fit
            )
        }
    }
}


/**
 * Fills its parent with the shimmer brush from createShimmerAnimation; AsyncImageWithBlurHash
 * shows it as the error slot when the image request fails.
 */
@Composable
fun InternalBox() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(createShimmerAnimation())
    )
}


/**
 * Draws only the decoded blur hash and restarts the decode whenever blurHash changes; nothing is
 * drawn while the bitmap is still null.
 */
@Composable
fun JustBlurHash(
    blurHash: String,
) {

    // State to hold the Bitmap of the placeholder. Initially null.
    var placeholderBitmap by remember { mutableStateOf<Bitmap?>(null) }
    // Load the placeholder image asynchronously when the blur hash changes
    LaunchedEffect(blurHash) {
        loadAsyncImage(blurHash) { bitmap ->
            placeholderBitmap = bitmap
        }
    }
    Box(
        modifier = Modifier.fillMaxSize(), // Fill the maximum size available in the parent.
        contentAlignment = Alignment.Center // Center its child within the Box.
    ) {
        placeholderBitmap?.let { // Safely unwrap the bitmap
            Image(
                bitmap = it.asImageBitmap(), // Convert to ImageBitmap.
                contentDescription = "Loading Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit // Fit the image within the bounds, maintaining aspect ratio.
            )
        }
    }
}
/**
 * Decodes the given blur hash into a Bitmap in the background and then calls
 * the onBitmapLoaded callback with it on the main thread. Errors are printed and ignored.
 *
 * @param blurHash         The blur hash string to decode.
 * @param onBitmapLoaded   A callback function which receives the generated Bitmap upon completion.
 */
suspend fun loadAsyncImage(
    blurHash: String,
    onBitmapLoaded: (Bitmap) -> Unit
) {
    // Decoding is CPU work, so it runs on the Default pool instead of blocking the UI thread.
    withContext(Dispatchers.Default) {
        // The decoder is asked for a 4 by 5 output. That keeps decoding cheap, and
        // ContentScale.Fit in the callers scales the result up to the available space.
        try {
            // Decode the blur hash in the background
            val blurredBitmap = BlurHashDecoder.decode(
                blurHash = blurHash,
                width = 4,
                height = 5
            )

            // Switch to Main thread for UI-bound tasks
            withContext(Dispatchers.Main) {
                // A null result skips the callback, so the caller's state keeps its previous
                // value.
                blurredBitmap?.let { onBitmapLoaded(it) } // Safely unwrap and invoke callback
            }
        } catch (e: Exception) {
            // An exception thrown while decoding or inside the callback is only printed, so the
            // caller's state stays as it was.
            e.printStackTrace()
        }
    }
}

/**
 * The request is enqueued on Coil's shared loader and not awaited. The fetch then proceeds on its
 * own, so a later request for the same url can be served from Coil's cache.
 */
fun prefetchImage(ctx: Context, url: String) {
    ImageRequest.Builder(ctx)
        .data(url)
        .build()
        .also { request -> Coil.imageLoader(ctx).enqueue(request) }
}
