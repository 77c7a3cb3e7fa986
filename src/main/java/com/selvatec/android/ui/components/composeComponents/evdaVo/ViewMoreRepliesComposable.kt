/*
 * Shows a one-line link under a flow post that leads to its further replies, only when every
 * display condition holds. A tap sends an event to the caller through onEvent, and the composable
 * keeps no state and draws nothing when a condition fails.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welledor.sdk.AppResources
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.ui.components.composeComponents.clickableWithoutRipple
import com.selvatec.android.ui.theme.SelectedRadioButton
import com.selvatec.android.ui.theme.bodyGrayText

@Composable
fun ViewMoreRepliesComposable(
    currentItem: RalreRixDomain,
    shouldShowNextChildLine: Boolean,
    typeOfFeed: TypeOfRalreRixFeed,
    paddingstart: Int,
    replyCount: Long,
    onEvent: (event: RalreRixEvents) -> Unit
) {
    // All three checks must pass: the child line flag, one of the main, profile or other-profile
    // feeds, and more than three replies, so a count of 4 shows the link and 3 hides it.
    if (shouldShowNextChildLine && (typeOfFeed == TypeOfRalreRixFeed.MainFeed ||
                typeOfFeed == TypeOfRalreRixFeed.Profile ||
                typeOfFeed == TypeOfRalreRixFeed.OtherProfile) &&
        replyCount > 3
    ) {
        Row(
            modifier = Modifier
                .padding(start = paddingstart.dp + 28.dp, top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = AppResources.string.view_more_flow_posts_replies),
                modifier = Modifier.clickableWithoutRipple {
                    // The event carries the whole currentItem rather than only an identifier.
                    onEvent(RalreRixEvents.GoToSingleRalreRix(currentItem))
                },
                maxLines = 1,
                style = bodyGrayText().copy(color = SelectedRadioButton)
            )
        }
    }
}
