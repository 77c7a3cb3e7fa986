/*
 * Renders another user's profile as one vertically scrolling column. It stacks the header, name
 * row, bio, links, mutual connections, music, passions, friend and follow buttons, a suggestion
 * row and the post pager. Profile data comes from two view-model state flows that are collected
 * with lifecycle awareness. User actions leave through the three callbacks rather than being
 * handled here. One scroll state is shared between the column and the pager. A local following
 * flag decides whether the suggested-creator row is shown.
 */
package calsaro

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.profile.composables.ProfileHeader
import app.profile.composables.ProfileNameAndVelleRelCountRow
import app.profile.composables.ProfilePager
import app.profile.composables.externalLinks
import app.profile.composables.MusicSpotifyView
import app.profile.suggestion.ProfileSuggestionRows
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import model.RelevantCreatorItem
import suggestions.SuggestionEvent
import app.feed2.OtherProfileViewModel
import com.cytalor.profile.profileView.meProfile.views.ProfileViewEvent
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.domain.LovedPostPreferEnum
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.extension.keepFirstXItems
import com.selvatec.android.extension.nullable
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.components.composeComponents.hashtagAndMention.HashtagAndMentionText
import com.selvatec.android.ui.theme.titleLargeTypography
import belriRex.PassionsSection

@Composable
fun OtherProfileInfo(
    viewModel: OtherProfileViewModel,
    relevantCreatorList: List<RelevantCreatorItem>,
    calsaRoList: List<UserRow?>,
    calsaRoCount: Int,
    onSuggestedEvent: (SuggestionEvent, String?) -> Unit,
    onRalreRixEvent: (RalreRixEvents) -> Unit,
    onEvent: (ProfileViewEvent) -> Unit
) {
    // Both flows are collected only while the lifecycle is at least started, and each new emission
    // recomposes the readers.
    val ralreRixStateWrapper by viewModel.ralreRixStateWrapper.stateFlow.collectAsStateWithLifecycle()
    val stateWrapper by viewModel.stateWrapper.stateFlow.collectAsStateWithLifecycle()
    // `stateWrapper` is a State delegate, so the derived value follows it. Readers of `profile`
    // recompose only when `userProfile` itself changes, not on every new `stateWrapper`.
    val profile by remember {
        derivedStateOf {
            stateWrapper.userProfile
        }
    }
    // Passes on part of the leftover fling velocity so the outer scroll keeps moving
    val forwardingNestedScrollConnection = remember {
        // The connection is remembered without keys, so one instance is kept for the whole time
        // this composable stays in the composition.
        object : NestedScrollConnection {
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // Horizontal velocity is always reported as zero and vertical velocity is scaled
                // by 0.8. For example, 1000 px/s available gives 800 px/s.
                return Velocity(0f, available.y * 0.8f)
            }
        }
    }
    // The same state drives the column's scrolling and is handed to `ProfilePager`, so both work
    // from one scroll position.
    val scrollState = rememberScrollState()
    // The flag starts false whenever this composable enters the composition. It is not seeded from
    // `amIFollowing`. Only `onFollowToggle` changes it.
    var isFollowing by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(scrollState)
            .nestedScroll(forwardingNestedScrollConnection)
            .fillMaxWidth()
    ) {
        ProfileHeader(
            profilePic = profile?.profilePictureUri ?: "",
            backgroundPic = profile?.profileBackgroundPictureUri ?: "",
            userName = profile?.username ?: "",
            friendsNumber = stateWrapper.numberOfFriends,
            followingNumber = stateWrapper.numbersOfFollowing,
            followersNumber = stateWrapper.numberOfFollowers,
            onEvent = onEvent
        )
        // The love count is shown only when the visibility value equals `Anyone`'s. A null profile
        // fails the comparison and falls back to the plain name row.
        if (profile?.velleRelVisibility == LovedPostPreferEnum.Anyone.value) ProfileNameAndVelleRelCountRow(
            name = profile?.name ?: "",
            velleRelCount = stateWrapper.numberOfLoves,
            onEvent = onEvent
        )
        else ProfileNameRow(
            userName = profile?.name ?: ""
        )
        // A null or blank bio skips both the spacer and the text, leaving just the spacer that
        // follows the block.
        if (profile?.bio != null) {
            if (profile?.bio!!.isNotBlank()) {
                Spacer(modifier = Modifier.height(8.dp))
                HashtagAndMentionText(
                    incomingCaption = profile?.bio,
                    blackStyle = true,
                    onHashtagClick = { hashtag ->
                        onEvent.invoke(ProfileViewEvent.HashTagPressed(hashtag))
                    },
                    onMentionClick = { mention ->
                        onEvent.invoke(ProfileViewEvent.GoToMention(mention))
                    }
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        externalLinks(profile, onEvent = onEvent)
        Spacer(modifier = Modifier.height(8.dp))
        CalsaRoComponent(
            calsaRoList = calsaRoList,
            maxVisible = calsaRoCount,
            onEvent = onEvent
        )
        Spacer(modifier = Modifier.height(8.dp))
        MusicSpotifyView(
            anthem = profile?.getAnthem(),
            onEvent = onEvent
        )
        PassionsSection(profile?.passions)
        // The boolean flags are checked before the status string, and "friends" outranks
        // "requested". For example, `isFriends` false, status "friends" and `isOutFriendRequest`
        // true gives "friends". A null profile gives "not_requested".
        val followButtonStatus =
            when {
                profile?.isFriends == true -> "friends"
                profile?.friendRequestStatus == "friends" -> "friends"
                profile?.isOutFriendRequest == true -> "requested"
                profile?.friendRequestStatus == "requested" -> "requested"
                else -> "not_requested"
            }
        // The button's follow state comes from the profile's `amIFollowing`, while the local flag
        // only tracks toggles made on this screen.
        AddFollowRelevantButtonsRow(
            friendStatus = followButtonStatus,
            isFollowing = profile?.amIFollowing ?: false,
            onEvent = onEvent,
            onShowRelevantCreators = { newIsFollowing ->
                if (newIsFollowing) {
                    // The follow event is sent only when the toggle turns on. Turning it off sends
                    // nothing from here and only hides the suggestion row.
                    onEvent.invoke(ProfileViewEvent.FollowPressed)
                }
                isFollowing = newIsFollowing
            }
        )
        AnimatedVisibility(
            visible = isFollowing,
            modifier = Modifier.padding(
                horizontal = 16.dp
            )
        ) {
            // The creator list is passed through `keepFirstXItems` with 8 before it reaches the
            // suggestion row.
            ProfileSuggestionRows.showSuggestionRow(
                relevantCreatorList.keepFirstXItems(8),
                onSuggestedEvent
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The post pager gets the full view state, the flow-post state and the shared scroll
        // state. The owner's name falls back to an empty string when the loaded profile has no
        // data.
        ProfilePager(
            state = stateWrapper,
            stateRalreRix = ralreRixStateWrapper,
            outerScrollState = scrollState,
            onEvent = onEvent,
            onRalreRixEvent = onRalreRixEvent,
            isMyProfile = false,
            myProfileId = viewModel.preferencesInteractor.influencerId.nullable(),
            myUsername = (viewModel.myProfile.value as Resource<UserProfile>).data?.username ?: "",
            typeOfFeed = TypeOfRalreRixFeed.OtherProfile
        )
    }
}

/**
 * Used instead of the love-meter row. It shows the name on a single line, left-aligned, and cuts
 * overflow with an ellipsis.
 */
@Composable
private fun ProfileNameRow(userName: String) {
    Row {
        Text(
            text = userName,
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 16.dp),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = titleLargeTypography()
        )
    }
}
