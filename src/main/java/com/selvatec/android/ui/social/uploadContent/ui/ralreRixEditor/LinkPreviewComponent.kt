/*
 * A link's preview card: its image, title, description, and the site's favicon beside its domain.
 * The feed rows and the flow editor draw it for the first link of a text; a tap on the card runs
 * onClick, and the editor's close button (showCloseButton) runs onCloseClick.
 */
package com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welledor.sdk.R
import com.selvatec.android.ui.components.composeComponents.clickableWithoutRipple
import com.selvatec.android.ui.theme.weAre8Typography

@Composable
fun LinkPreviewComponent(
    modifier: Modifier = Modifier,
    imageKey: String?,
    title: String?,
    description: String?,
    faviconKey: String?,
    domain: String?,
    onClick: () -> Unit,
    onCloseClick: () -> Unit,
    showCloseButton: Boolean = false
) {
    val shape = RoundedCornerShape(12.dp)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .border(1.dp, colorResource(R.color.new_black_light), shape)
            .clickableWithoutRipple { onClick() }
    ) {
        Column {
            if (!imageKey.isNullOrBlank()) {
                AsyncImage(
                    model = imageKey,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().height(160.dp)
                )
            }
            Column(modifier = Modifier.padding(12.dp)) {
                Text(title.orEmpty(), style = weAre8Typography.titleSmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
                if (!description.isNullOrBlank()) {
                    Text(description, style = weAre8Typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
                Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    if (!faviconKey.isNullOrBlank()) {
                        AsyncImage(model = faviconKey, contentDescription = null, modifier = Modifier.size(16.dp).padding(end = 4.dp))
                    }
                    Text(domain.orEmpty(), style = weAre8Typography.bodySmall, maxLines = 1)
                }
            }
        }
        if (showCloseButton) {
            Image(
                painter = painterResource(R.drawable.clear_icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp)
                    .size(24.dp)
                    .clickableWithoutRipple { onCloseClick() }
            )
        }
    }
}
