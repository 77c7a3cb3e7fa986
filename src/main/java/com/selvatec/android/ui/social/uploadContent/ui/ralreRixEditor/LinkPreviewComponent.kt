/*
 * Shows the preview card of a link in a flow post: the page image, the title, the description and
 * a row with the site's favicon and domain. Tapping the card runs onClick; with showCloseButton a
 * close icon in the corner runs onCloseClick.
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

/**
 * Every text argument may be null: a null or blank imageKey, description or faviconKey removes
 * that element, while a null title or domain becomes an empty Text, so the title line and the
 * domain row are always laid out.
 */
@Composable
fun LinkPreviewComponent(
    modifier: Modifier = Modifier,
    imageKey: String?,
    title: String?,
    description: String?,
    faviconKey: String?,
    domain: String?,
    onClick: () -> Unit,
    onCloseClick: () -> Unit = {},
    showCloseButton: Boolean = false,
    isShape: Boolean = true,
) {
    // One shape is used for both the clip and the border, so the outline follows the rounded
    // corners. With isShape false, neither is applied and the card is a plain full-width box.
    val shape = RoundedCornerShape(12.dp)
    // The tap handler sits on the outer Box, so a tap anywhere on the card, including the image,
    // runs onClick. Only the close icon has a handler of its own.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(if (isShape) Modifier.clip(shape).border(1.dp, colorResource(R.color.gray_light), shape) else Modifier)
            .clickableWithoutRipple { onClick() }
    ) {
        Column {
            // isNullOrBlank also skips "" and "  ", so a preview without a usable image loses the
            // whole 160 dp band and the card gets shorter.
            if (!imageKey.isNullOrBlank()) {
                AsyncImage(
                    model = imageKey,
                    contentDescription = title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().height(160.dp)
                )
            }
            Column(modifier = Modifier.padding(12.dp)) {
                // Title and description are each capped at two lines and end in an ellipsis when
                // they run longer.
                Text(text = title.orEmpty(), style = weAre8Typography.titleSmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
                if (!description.isNullOrBlank()) {
                    Text(text = description, style = weAre8Typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
                Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The 4 dp gap sits on the favicon's own modifier, so without a favicon the
                    // domain text starts at the row's edge.
                    if (!faviconKey.isNullOrBlank()) {
                        AsyncImage(
                            model = faviconKey,
                            contentDescription = null,
                            modifier = Modifier.padding(end = 4.dp).size(16.dp)
                        )
                    }
                    Text(text = domain.orEmpty(), style = weAre8Typography.bodySmall)
                }
            }
        }
        // The icon is drawn after the Column in the same Box, so it lies on top of the image at
        // the top-end corner. The clickable comes before the padding, so the tap area is 24 dp
        // plus 8 dp on each side, 40 dp square.
        if (showCloseButton) {
            Image(
                painter = painterResource(R.drawable.ic_action_cancel_black),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickableWithoutRipple { onCloseClick() }
                    .padding(8.dp)
                    .size(24.dp)
            )
        }
    }
}
