/*
 * Shows an image from a local Uri in a centre-cropped ImageView of fixed pixel size and reports
 * taps through onImageClicked. The image is loaded through the app's glide interactor.
 */
package com.selvatec.android.ui.social.uploadContent.ui.uploadSelectMediaFlow.components

import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.selvatec.android.app.Interactors

@Composable
fun ImageFromLocalUri(
    width: Int,
    heigth: Int,
    uri: Uri,
    onImageClicked: () -> Unit,
) {
    // The click handler sits on the wrapping Box, not on the ImageView.
    Box(modifier = Modifier.clickable { onImageClicked() }) {
        // The update block runs after creation and on recomposition, so it loads the image again
        // using the current uri.
        AndroidView(
            factory = { context ->
                ImageView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(width, heigth)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    Interactors.glide.loadImage(uri.toString(), this)
                }
            },
            update = {
                Interactors.glide.loadImage(uri.toString(), it)
            },
        )
    }
}
