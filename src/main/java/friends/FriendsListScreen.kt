/*
 * Renders the friends list from FriendsListViewModel state. It collects uiState and the
 * follow/unfollow state in a lifecycle-aware way, so each new emission recomposes the screen.
 * FriendsListComponentUI passes the rows, the viewer's profile id and the callbacks to the shared
 * list and button components, and sends every follow tap or action back with its row and index.
 * EmptyFriendsList fills the area above the list with one of two things: an invite prompt with a
 * bouncing arrow, or a generic empty result.
 */
package friends

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.friends.FriendsListViewModel
import com.welledor.sdk.R
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.EmptyScreenResults
import com.selvatec.android.ui.components.composeComponents.FollowUnFollowButtonsComposable
import com.selvatec.android.ui.components.composeComponents.InviteFriends
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.UserListButtonsSameLine

@Composable
fun FriendsListComponentUI(
    viewModel: FriendsListViewModel,
    showInviteList: Boolean,
    inviteFriends: () -> Unit,
    onScrolledToEnd: () -> Unit,
    actions: (String, UserRow?, Int) -> Unit,
    followUnFollow: (Boolean, UserRow?, Int) -> Unit
) {
    // uiState supplies the row list, and the empty check runs on that list.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // showShimmer shows the shimmer and isLoading the pull-to-refresh spinner. It also hides the empty component while a load
    // is pending, so an empty list does not flash the empty screen mid-refresh.
    val followUnFollowState by viewModel.loadingViewState.stateFlow.collectAsStateWithLifecycle()

    RefreshableListScreen(
        showShimmer = followUnFollowState.showShimmer,
        isRefreshing = followUnFollowState.isLoading,
        onRefresh = {
            viewModel.onRefresh()
        },
        emptyScreenCondition = uiState.userRowList.isEmpty() && !followUnFollowState.isLoading,
        emptyScreenContent = {
            EmptyFriendsList(
                showInviteList
            ) {
                // Tapping the invite button in the top component calls the screen's inviteFriends
                // callback.
                inviteFriends()
            }
        }
    ) {
        // The arguments are positional, so their order must match the parameter list of
        // UserListButtonsSameLine. The viewer id falls back to an empty string until myProfile and
        // its data are loaded. The row slot builds a follow button from amIfollowing, and a null
        // row counts as not followed.
        UserListButtonsSameLine(
            false,
            { false },
            {},
            { itemRow, rowIndex ->
                FollowUnFollowButtonsComposable(
                    null,
                    itemRow?.amIfollowing ?: false
                ) {
                    // The Boolean emitted by the button is forwarded together with the tapped row
                    // and its index.
                    followUnFollow(it, itemRow, rowIndex)
                }
            },
            viewModel.myProfile.value?.data?.id.orEmpty(),
            uiState.userRowList,
            { onScrolledToEnd() },
            { action, itemRow, rowIndex -> actions(action, itemRow, rowIndex) },
            { isFollowing, itemRow, rowIndex -> followUnFollow(isFollowing.toBoolean(), itemRow, rowIndex) }
        )
    }
}


/**
 * visibleView picks between the invite layout and EmptyScreenResults, and goUpload runs only when
 * the invite button is tapped.
 */
@Composable
fun EmptyFriendsList(
    visibleView: Boolean,
    goUpload: () -> Unit
) {

    // The transition is remembered, so the arrow animation keeps running across recompositions
    // instead of restarting.
    val infiniteTransition = rememberInfiniteTransition(label = "")

    // Moves the yellow arrow up and down.
    val inviteButtonOffsetPadding by infiniteTransition.animateFloat(
        initialValue = -10f,
        targetValue = 10f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 500),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )

    // This value, in dp, is used both as the arrow's start padding and as the gap between the
    // arrow and the invite button.
    val yellowArrowSpaceHeight = 16

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        if (visibleView) {

            Image(
                painter = painterResource(
                    id = R.drawable.invite_friends
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
            )

            // The weighted spacer takes all leftover height, which pushes the arrow and the invite
            // button to the bottom of the column.
            Spacer(
                modifier = Modifier.weight(1f)
            )

            // The offset changes only where the arrow is drawn, so the bounce never moves the
            // spacer or the button. Each 500 ms pass runs from -10 to 10 dp and the next runs
            // back, so one full up-and-down cycle takes 1000 ms.
            Image(
                painter = painterResource(
                    id = R.drawable.yellow_arrow_down
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = yellowArrowSpaceHeight.dp,
                    )
                    .align(Alignment.End)
                    .offset(
                        y = inviteButtonOffsetPadding.dp,
                    )
            )

            Spacer(
                modifier = Modifier.height(yellowArrowSpaceHeight.dp)
            )

            InviteFriends {
                goUpload()
            }
        } else {
            // This branch is shown when visibleView is false and has no invite button, so goUpload
            // is never called here.
            EmptyScreenResults()
        }
    }
}
