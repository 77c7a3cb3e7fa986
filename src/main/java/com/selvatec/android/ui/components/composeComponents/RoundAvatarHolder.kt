/*
 * Draws a round profile avatar from nested circular boxes: an outer ring and fill whose colour
 * depends on a flag, a white inner ring, and a Coil image that falls back to a placeholder face.
 * AvatarHolder does all the drawing, SmallAvatar only supplies a default size, and the preview
 * renders both with empty URLs.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welledor.sdk.R
import java.lang.ref.WeakReference
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip

/**
 * Sizes grow outward from height in dp: with height 50 the image is 50, the inner box 51 and the
 * outer box 53.
 */
@Composable
fun AvatarHolder(
    height: Float,
    isCreator: Boolean,
    url: String
) {
    val context = LocalContext.current
    // get() can return null, and then both the prefetch and the image are skipped.
    val context1 = WeakReference(context)
    Box(
        modifier = Modifier
            .size((3+height).dp)
            .border(
                width = 1.dp,
                color = colorResource(id = if (isCreator) R.color.app_yellow_bold else R.color.white),
                shape = CircleShape
            )
            .clip(CircleShape)
            .background(color = colorResource(id = if (isCreator) R.color.app_yellow_bold else R.color.white)),
        contentAlignment = Alignment.Center
    )
    {
        // Warm the image cache once for this avatar
        LaunchedEffect(true) {
            // Keyed on the constant true, this effect runs once per entry into composition and
            // does not rerun when url changes.
            context1.get()?.let { context ->
                prefetchImage(context, url)
            }
        }
        Box(
            modifier =
                Modifier
                    .size((height+1).dp)
                    .border(
                        width = 1.dp,
                        color = colorResource(id = R.color.white),
                        shape = CircleShape
                    )
                    .clip(
                        CircleShape
                    ),
            contentAlignment = Alignment.Center
        ) {
            context1.get()?.let {
                // Software bitmaps are requested through allowHardware(false), and crossfade fades
                // the image in; placeholder and error share one drawable, so an empty url shows
                // the face.
                val request1 = ImageRequest.Builder(it)
                    .data(url)
                    .crossfade(true)
                    .allowHardware(false)
                    .build()
                AsyncImage(
                    model = request1,
                    contentDescription = "ProfilePic",
                    modifier =
                        Modifier
                            .size(height.dp)
                            .clip(CircleShape),
                    placeholder = painterResource(R.drawable.ic_placeholder_face),
                    error = painterResource(R.drawable.ic_placeholder_face)
                )
            }
        }
    }
}






@Preview(showBackground = true)
@Composable
fun PreviewAvatarHolder() {
    Column {
        SmallAvatar(
            isVerified = false,
            url = ""
        )
        AvatarHolder(
            50F,
            true,
            ""
        )
    }
}


/**
 * With the default height of 53 the outer circle is 56dp, and isVerified selects the same yellow
 * colouring as isCreator.
 */
@Composable
fun SmallAvatar(isVerified: Boolean, url: String, height: Float=53F){
    AvatarHolder(height, isVerified, url = url)
}
