/*
 * Shows a tooltip bubble for external links: a small upward-pointing triangle drawn on a Canvas,
 * sitting over a rounded row that holds a link icon, a message and a close icon. The caller
 * supplies the message as a string resource ID. The caller also reacts to dismissal through
 * onCloseClick. The component keeps no visibility state of its own, so the caller must stop
 * composing it when the close icon is tapped.
 */
package com.selvatec.android.ui.social.uploadContent.ui.ralreRixEditor

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.welledor.sdk.R
import com.selvatec.android.ui.components.composeComponents.clickableWithoutRipple
import com.selvatec.android.ui.theme.weAre8Typography

/**
 * The modifier applies only to the outer Column. The stringIdResource and textColor parameters are
 * resource IDs that are resolved here, not literal text or colours.
 */
@Composable
fun ExternalLinkTooltipComponent(modifier: Modifier = Modifier, stringIdResource: Int, textColor: Int = R.color.black, onCloseClick: () -> Unit) {
    val context = LocalContext.current
    // Because remember has no keys, this colour is read only once while the component stays in
    // composition. It uses the same resource as the row background, so the triangle and the body
    // match.
    val backgroundColor = remember { Color(ContextCompat.getColor(context, R.color.navy_light_notification)) }
    // The Column stacks the triangle directly above the row and aligns both to the start. The
    // triangle's 56dp offset only moves where it is drawn, not its layout slot, so its tip lands
    // about 64dp from the start edge.
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Small triangle pointing up from the tooltip body
        Canvas(
            modifier = Modifier
                .size(16.dp, 14.dp)
                .offset(x = 56.dp),
            onDraw = {
                val trianglePath = Path()
                trianglePath.moveTo(size.width / 2, 0F)
                trianglePath.lineTo(0F, size.height)
                trianglePath.lineTo(size.width, size.height)
                trianglePath.close()
                drawPath(trianglePath, backgroundColor)
            }
        )
        // The clip comes before the background so that the fill takes the 8dp rounded corners.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.navy_light_notification))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.link_icon_black),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(24.dp),
                alignment = Alignment.CenterStart
            )
            // The weight(1f) gives the text all width left after the two 24dp icons. Long messages
            // therefore wrap instead of pushing the close icon out of the row.
            Text(
                text = stringResource(stringIdResource),
                modifier = Modifier
                    .padding(12.dp)
                    .weight(1f),
                color = colorResource(textColor),
                style = weAre8Typography.bodyMedium
            )
            // The click modifier is applied before the padding, so the 12dp end padding is also
            // part of the tappable area.
            Image(
                painter = painterResource(R.drawable.ic_action_cancel_black),
                contentDescription = null,
                modifier = Modifier
                    .clickableWithoutRipple { onCloseClick.invoke() }
                    .padding(end = 12.dp)
                    .size(24.dp),
                alignment = Alignment.CenterEnd
            )
        }
    }
}
