/*
 * Draws a red-bordered layer over a flow post that turns the whole post into one tap target for
 * moderation. It extends BoxScope so that matchParentSize can size the layer to the post's
 * enclosing Box. A tap packs the post's flow id, effective post id, reply parent id and both
 * decision fields into an OpenModerationBottomSheet event and passes it to onEvent.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.ui.layout.ContentScale
import com.welledor.sdk.R
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.extension.getEffectivePostId
import com.selvatec.android.ui.components.composeComponents.clickableWithoutRipple

@Composable
fun BoxScope.ModerationOverlay(
    userData: RalreRixDomain,
    onEvent: (RalreRixEvents) -> Unit
) {
    // This must be called inside a parent Box, because matchParentSize sizes the layer to that Box
    // without changing the Box's own measurement. A post that is not a reply sends an empty
    // parentId rather than null.
    Box(
        modifier = Modifier.matchParentSize()
            .border(
                width = 1.dp,
                color = colorResource(R.color.new_red)
            )
            .clickableWithoutRipple(
                onClick = {
                    onEvent(
                        RalreRixEvents.OpenModerationBottomSheet(
                            id = userData.flowId,
                            effectiveId = userData.getEffectivePostId(),
                            replyId = userData.reply?.parentId ?: "",
                            moderationDecision = userData.moderationDecision,
                            reportDecision = userData.reportDecision,
                        )
                    )
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The explicit TopEnd alignment overrides the Box's TopStart default, so the error icon
        // sits in the top-right corner, inset by 8dp, on a light grey square.
        Image(
            painter = painterResource(R.drawable.ic_error),
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .size(24.dp)
                .background(
                    color = colorResource(R.color.gray_light)
                )
                .align(Alignment.TopEnd),
            contentScale = ContentScale.Crop
        )
    }
}
