/*
 * Draws one tappable hashtag row with a round icon badge, the tag name and a post count, each text
 * capped at one line. It also declares a preview entry point for the design tools.
 */
package com.selvatec.android.composable.hashtagMention

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.ui.theme.weAre8Typography

@Composable
fun HashtagRowComposable(hashtagIcon: Int, hashtagName: String, hashtagCount: String, onClick: () -> Unit) {
        // The spacer and row are emitted without a wrapping layout. The caller's parent layout
        // places them, so in a Column each row gets a 16dp gap above it.
        Spacer(modifier = Modifier.height(16.dp))
        // The background and clickable come before the padding, so the white fill and the tap area
        // cover the full width, including the 16dp side insets.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Round badge holding the hashtag icon
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .background(MaterialTheme.colorScheme.primary, CircleShape)
            ) {
                // A null content description means accessibility services skip the icon. The name
                // text carries the meaning.
                Image(
                    painter = painterResource(hashtagIcon),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // The weight gives the column all width left after the 48dp badge and the 16dp gap, so
            // long text is ellipsized instead of overflowing the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 5.dp)
            ) {
                Text(
                    text = hashtagName,
                    color = Color.Black,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = weAre8Typography.bodyLarge,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The count is shown as given, followed by the localized posts word. A count of
                // "12" becomes "12" plus a space and that string, and any number formatting is up
                // to the caller.
                Text(
                    text = "$hashtagCount ${stringResource(R.string.posts)}",
                    color = Color.Gray,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = weAre8Typography.bodyMedium,
                )
            }
        }
}

@Composable
@Preview
fun HashtagRowPreview() {
    Surface {
    }
}
