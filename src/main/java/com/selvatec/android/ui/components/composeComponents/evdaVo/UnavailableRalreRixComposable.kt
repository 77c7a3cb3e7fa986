/*
 * Draws a placeholder tile for a flow post whose content cannot be shown.
 * FlowContentUnavailableTile supplies the padded, rounded, bordered frame and an optional vertical
 * line below it, while UnavailableRalreRixComposable draws only the inner icon-and-message row.
 * Neither keeps state, and all colors, icons and strings come from AppResources.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welledor.sdk.AppResources
import com.selvatec.android.ui.theme.WeAre8Typography

/**
 * showVerticalLine defaults to false, so callers that omit it get the card alone with no line
 * beneath.
 */
@Composable
fun FlowContentUnavailableTile(showVerticalLine: Boolean = false) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp)
    ) {
        // Background and border share the same 12dp shape so the fill and outline match, and
        // padding comes last so it insets the content 16dp inside the filled area.
        Box(
            modifier = Modifier
                .background(
                    color = colorResource(id = AppResources.color.new_black_50),
                    shape = RoundedCornerShape(12.dp)
                )
                .border(
                    width = 1.dp,
                    color = colorResource(id = AppResources.color.new_black_100),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(16.dp)
        ) {
            UnavailableRalreRixComposable()
        }
        if (showVerticalLine) {
            // The line sits 24dp inside a column that is already 16dp from the edge, so it is
            // drawn 40dp from the left, 1.5dp wide and 30dp tall.
            Box(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 4.dp)
                    .width(1.5.dp)
                    .height(30.dp)
                    .background(
                        colorResource(id = AppResources.color.new_black_light)
                    )
                    .align(Alignment.Start)
            )
        }
    }
}

@Composable
fun UnavailableRalreRixComposable() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description leaves the icon unlabeled for accessibility services, because
        // the text beside it carries the meaning.
        Image(
            painter = painterResource(id = AppResources.drawable.ic_error),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = AppResources.string.content_unavailable),
            style = WeAre8Typography.bodySmall
        )
    }
}
