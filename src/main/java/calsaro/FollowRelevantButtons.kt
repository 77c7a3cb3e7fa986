/*
 * Lays out a padded, full-width row holding the friend button, the follow toggle and the
 * relevant-creators button. It turns their raw callbacks into profile view events for onEvent. The
 * friend button's string status picks which friend event fires, and the follow toggle's new value
 * picks follow or unfollow.
 */
package calsaro

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.profile.composables.ShowRelevantButton

import com.cytalor.profile.profileView.meProfile.views.ProfileViewEvent
import com.selvatec.android.ui.components.composeComponents.FollowUnFollowButtonsComposable

import unnamed.AddButtonComposable

@Composable
fun AddFollowRelevantButtonsRow(
    friendStatus: String,
    isFollowing: Boolean,
    onEvent: (event: ProfileViewEvent) -> Unit,
    onShowRelevantCreators: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // Disabled while the status is "requested". A callback value of "friends" maps to
        // RemoveFriend, "requested" maps to CancelFriendRequest, and any other value maps to
        // AddFriend.
        AddButtonComposable(
            enabled =  friendStatus != "requested",
            size = Modifier
                .padding(end = 4.dp)
                .weight(1f),
            status = friendStatus,
            action = { event ->
                when (event) {
                    "friends" -> onEvent(ProfileViewEvent.RemoveFriend)
                    "requested" -> onEvent(ProfileViewEvent.CancelFriendRequest)
                    else -> onEvent(ProfileViewEvent.AddFriend)
                }
            },
        )

        // The two weighted buttons split the width left over after ShowRelevantButton is measured.
        // The lambda's isFollowing is the new toggle value and shadows the parameter, so true
        // sends FollowUser.
        FollowUnFollowButtonsComposable(
              modifier = Modifier
                  .padding(end = 4.dp)
                  .weight(1f),
            isFollowed = isFollowing,
            action = { isFollowing ->
                if (isFollowing) onEvent(ProfileViewEvent.FollowUser)
                else onEvent(ProfileViewEvent.UnfollowUser)
            },
        )

          // Passes onShowRelevantCreators straight through, so its Boolean comes from
          // ShowRelevantButton.
          ShowRelevantButton(
              onShowRelevantCreators = onShowRelevantCreators
          )
    }
}
