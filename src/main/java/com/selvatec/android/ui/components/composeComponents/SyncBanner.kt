/*
 * Draws a white, round-cornered banner row: an avatar image on the left, a title and body text in
 * the middle, and a fixed-width trailing slot holding the Sync component. The middle column gets
 * whatever width the avatar and trailing slot leave. The banner keeps no state and passes the
 * goSync callback straight through to Sync.
 */
package com.selvatec.android.ui.components.composeComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.ui.theme.bodyStyle
import com.selvatec.android.ui.theme.titleStyle
import com.selvatec.android.ui.theme.weAre8Typography

@Composable
fun SyncBanner(goSync: () -> Unit) {
    // Padding comes before clip and background, so the 8dp top and bottom gaps stay outside the
    // white rounded shape.
    Row(
        modifier = Modifier
            .padding(top = 8.dp, bottom = 8.dp)
            .clip(RoundedCornerShape(28.dp))
            .background(colorResource(R.color.white))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            contentAlignment = Alignment.Center,

            ) {
            // Padding is applied after size, so the 8dp start inset comes out of the 64dp box and
            // leaves the clipped image 56dp wide.
            Image(
                painter = painterResource(R.drawable.contacts_sync_calendar_avatar),
                contentDescription = null,
                modifier = Modifier
                    .size(64.dp)
                    .padding(start = 8.dp)
                    .clip(CircleShape)
            )
        }
        // weight(1f) gives this column the remaining width: on a 360dp row, 360 − 64 (avatar) − 98
        // (90dp slot plus 8dp end padding) leaves 198dp for the texts.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f, fill = true)
        ) {
            // Together with the bottom spacer, this gives the texts 8dp of vertical breathing
            // room.
            Spacer(modifier = Modifier.padding(top = 8.dp))
            // The title is limited to one line and ends in an ellipsis when it is too long for the
            // weighted width.
            Text(
                text = stringResource(R.string.contacts_syncing_viewHolder_title),
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = weAre8Typography.titleStyle,
                color = colorResource(R.color.new_black)
            )
            // The body sets no maxLines, so it can wrap onto several lines and make the row
            // taller.
            Text(
                text = stringResource(R.string.contacts_syncing_viewHolder_body),
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp),
                overflow = TextOverflow.Ellipsis,
                style = weAre8Typography.bodyStyle,
                color = colorResource(R.color.secondary_text_colour)
            )
            Spacer(modifier = Modifier.padding(bottom = 8.dp))
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(end = 8.dp)
                .width(90.dp)
        ) {
            // Sync gets null as its first argument, and its trailing lambda only calls goSync.
            Sync(null) { goSync() }
        }


    }
}

@Preview
@Composable
fun PreviewSyncBanner() {
    // The empty callback lets the preview render with no action attached.
    SyncBanner(goSync = { })
}
