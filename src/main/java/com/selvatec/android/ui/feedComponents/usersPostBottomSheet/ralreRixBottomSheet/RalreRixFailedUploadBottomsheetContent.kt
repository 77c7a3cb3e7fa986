/*
 * Builds the bottom-sheet body shown when a flow post fails to upload. It stacks a drag handle, a
 * centred title and prompt, a divider, and two tappable option rows. The delete and retry
 * callbacks pass straight through to BottomSheetOption rows, so the caller decides what each
 * action does, and nothing here holds state. BottomSheetOption draws a fixed gray backdrop image
 * under the given icon, with the given string beside it. A parameterless overload supplies no-op
 * callbacks so the tooling preview can render the sheet.
 */
package com.selvatec.android.ui.feedComponents.usersPostBottomSheet.ralreRixBottomSheet

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welledor.sdk.R
import com.selvatec.android.ui.components.composeComponents.DragSheetIcon
import com.selvatec.android.ui.components.composeComponents.clickableWithoutRipple
import com.selvatec.android.ui.theme.weAre8Typography

/**
 * Both callbacks are required, and each runs on a single tap of its row with no confirmation step
 * in this code.
 */
@Composable
fun RalreRixFailedUploadBottomsheetContent(
    onDeleteRalreRix: () -> Unit,
    onRetryUploadRalreRix: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DragSheetIcon(top = 8.dp, bottom = 8.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.your_flow_failed_to_upload), style = weAre8Typography.headlineSmall
            )
            Text(
                text = stringResource(id = R.string.what_would_you_like_to_do),
                style = weAre8Typography.bodySmall
                    .copy(color = colorResource(id = R.color.secondary_text_colour))
            )
        }
        // The 8 dp spacer and 2 dp divider separate the prompt from the actions, and the two
        // option rows follow directly with no gap between them.
        Spacer(modifier = Modifier.height(8.dp))
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 2.dp,
            color = colorResource(id = R.color.new_black_50)
        )
        // Delete is declared before retry, and since the column stacks children top to bottom,
        // this order is the on-screen order.
        BottomSheetOption(
            onClick = onDeleteRalreRix,
            iconDrawableId = R.drawable.delete_red_icon,
            textStringId = R.string.delete_flow_post
        )
        BottomSheetOption(
            onClick = onRetryUploadRalreRix,
            iconDrawableId = R.drawable.refresh,
            textStringId = R.string.common_retry
        )
    }
}

/**
 * Takes resource ids rather than resolved values, so the string and drawable are looked up during
 * composition against the current configuration.
 */
@Composable
fun BottomSheetOption(
    onClick: () -> Unit, iconDrawableId: Int, textStringId: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.LightGray)
            .padding(horizontal = 16.dp, vertical = 12.dp).clickableWithoutRipple(onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 36 dp box centres both layers, and the backdrop Image is declared first so the Icon
        // paints on top of it.
        Box(
            modifier = Modifier.size(36.dp),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.gray_area_under_image),
                contentDescription = "Gray Area Under Icon"
            )
            Icon(
                painter = painterResource(id = iconDrawableId), contentDescription = null
            )
        }
        // Fixed 12 dp gap between the icon box and the label.
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(id = textStringId),
            style = weAre8Typography.titleSmall.copy(color = colorResource(id = R.color.new_black))
        )
    }
}

/**
 * Overload with empty lambdas so the sheet renders in the IDE preview without a host.
 */
@Preview
@Composable
fun RalreRixFailedUploadBottomsheetContent() {
    RalreRixFailedUploadBottomsheetContent(
        onDeleteRalreRix = { },
        onRetryUploadRalreRix = { })
}
