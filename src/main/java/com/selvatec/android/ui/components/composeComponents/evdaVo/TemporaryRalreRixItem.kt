/*
 * Renders a locally created flow post that may still be uploading. It reuses RalreRixUI for the
 * body and stacks a state layer on top according to uploadStatus. A repost header appears above
 * the body when the post carries repost data or the viewer has already reposted it. While an
 * upload is pending, a translucent grey layer blocks taps. On failure the layer also gets a red
 * border and an error icon, and tapping it sends OpenFailedRalreRixBottomsheet with the temporary
 * id and the post text. Any other status draws the post with no layer.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.welledor.sdk.R
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.RalreRixUploadStatus
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.ui.components.composeComponents.clickableWithoutRipple

@Composable
fun TemporaryRalreRixItem(
    currentItem: RalreRixDomain,
    typeOfFeed: TypeOfRalreRixFeed,
    myInfluencerId: String,
    myUsername: String,
    onEvent: (RalreRixEvents) -> Unit
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start
        ) {
            // When only hasReposted is true and repost is null, originalUserName falls back to an
            // empty string.
            if (currentItem.repost != null || currentItem.socialActions.hasReposted) {
                RepostedTextComposable(
                    myUsername = myUsername,
                    currentItemUsername = currentItem.repost?.originalUsername ?: ""
                )
            }

            // isFirstItem is always false here. A post counts as a nested reply only when its
            // reply parent id is neither null nor blank, so an empty or whitespace id renders as a
            // top-level post.
            RalreRixUI(
                isNextChild = false,
                userData = currentItem,
                typeOfFeed = typeOfFeed,
                shouldShowReplyingTo = !currentItem.reply?.parentId.isNullOrBlank(),
                myInfluencerId = myInfluencerId,
                onEvent = { onEvent(it) }
            )
        }

        // The layers are placed after the Column in the same Box, so they draw on top of it.
        // Through matchParentSize they cover exactly the Column's measured area.
        when (currentItem.uploadStatus) {
            RalreRixUploadStatus.Pending -> {
                // Dimmed overlay that swallows clicks while the upload is in progress
                Box(
                    modifier = Modifier.matchParentSize()
                        .background(Color.LightGray.copy(alpha = 0.7f))
                        .clickableWithoutRipple(
                            onClick = { }
                        )
                )
            }

            // The failed layer keeps the grey dimming and adds the red border and the tap action.
            // The pending layer has neither.
            RalreRixUploadStatus.Failed -> {
                Box(
                    modifier = Modifier.matchParentSize()
                        .background(Color.LightGray.copy(alpha = 0.7f))
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.new_red)
                        )
                        .clickableWithoutRipple(
                            onClick = {
                                onEvent(
                                    RalreRixEvents.OpenFailedRalreRixBottomsheet(
                                        temporaryRalreRixId = currentItem.temporaryId,
                                        text = currentItem.content.text
                                    )
                                )
                            }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_error),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(6.dp)
                            .size(24.dp)
                            .background(
                                color = Color.LightGray
                            )
                            .align(Alignment.TopEnd),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            else -> {
            }
        }
    }
}

/**
 * This is a compile-time constant, so every use is inlined as the literal 5.
 */
const val temporaryItemsVisibilityThreshold = 5
