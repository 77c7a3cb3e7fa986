/*
 * Builds the signed-in user's own profile screen as one vertically scrolling column: header, name
 * row, bio, links, anthem, passions, a collapsible suggestions row and the post pager. Three view
 * model flows are collected with lifecycle awareness: the profile data, the view state holding the
 * counts, and the flow-post loading state. Every section reads from these, and user actions leave
 * only through the onEvent, onRalreRixEvent and onSuggestedEvent callbacks. The column's scroll
 * state is also handed to the pager, and a nested scroll connection damps leftover fling velocity.
 */
package app.profile.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytalor.profile.profileView.meProfile.ProfileViewModel
import com.cytalor.profile.profileView.meProfile.views.ProfileViewEvent
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.extension.keepFirstXItems
import com.selvatec.android.ui.components.composeComponents.hashtagAndMention.HashtagAndMentionText
import belriRex.PassionsSection
import app.profile.suggestion.SuggestedCreatorsRow
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import model.RelevantCreatorItem
import suggestions.SuggestionEvent

@Composable
fun ProfileInfo(
    viewModel: ProfileViewModel,
    relevantCreatorList: List<RelevantCreatorItem>,
    onSuggestedEvent: (SuggestionEvent, String?) -> Unit,
    onRalreRixEvent: (RalreRixEvents) -> Unit,
    onEvent: (ProfileViewEvent) -> Unit,
) {
    val myProfileState = viewModel.myProfile.collectAsStateWithLifecycle()
    val state = viewModel.viewState.stateFlow.collectAsStateWithLifecycle()

    val loadingState =
        viewModel.ralreRixStateWrapper.stateFlow.collectAsStateWithLifecycle()

    // Tracks whether the suggestions row is open; it is held with remember, not rememberSaveable,
    // so it starts closed again whenever this composable re-enters composition.
    val isExpanded = remember { mutableStateOf(false) }

    val scrollState = rememberScrollState()

    class ProfileInfoNestedScrollFling : NestedScrollConnection {
        // Consumes 80% of the vertical velocity left over after the fling
        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            // With 1000 px/s of vertical velocity left over, 800 is reported as consumed, so an
            // outer scroll parent receives only 200; horizontal velocity is never consumed.
            return Velocity(0f, available.y * 0.8f)
        }
    }

    // The remember keeps one connection instance across recompositions even though the class is
    // declared inside the function body.
    val nestedScrollConnection = remember { ProfileInfoNestedScrollFling() }

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(scrollState)
            .nestedScroll(nestedScrollConnection)
            .fillMaxWidth(),

        ) {


        // Each profile field falls back to an empty string when the data is null or not a
        // UserProfile. isFollower is true whenever the friend count is above zero, and isFollowing
        // is always false on this screen.
        ProfileHeader(
            profilePic = (myProfileState.value?.data as? UserProfile)?.profilePictureUri
                ?: "",
            backgroundPic = (myProfileState.value?.data as? UserProfile)?.profileBackgroundPictureUri
                ?: "",
            userName = (myProfileState.value?.data as? UserProfile)?.username ?: "",

            followersNumber = state.value.numberOfFollowers,
            followingNumber = state.value.numbersOfFollowing,
            friendsNumber = state.value.numberOfFriends,
            onEvent = onEvent
        )



        ProfileNameAndVelleRelCountRow(
            name = (myProfileState.value?.data as? UserProfile)?.name ?: "",
            velleRelCount = state.value.numberOfLoves,
            onEvent = onEvent
        )

        // A null or blank bio skips both the spacer and the text, so no empty gap is left.
        if ((myProfileState.value?.data as? UserProfile)?.bio.isNullOrBlank().not()) {
            Spacer(modifier = Modifier.height(8.dp))
            HashtagAndMentionText(
                blackStyle = true,
                incomingCaption = (myProfileState.value?.data as? UserProfile)?.bio,
                onHashtagClick = { hashTag ->
                    onEvent(ProfileViewEvent.HashTagPressed(hashTag))
                },
                onMentionClick = { mention ->
                    onEvent(ProfileViewEvent.GoToMention(mention))
                }
            )
        }






        Spacer(
            modifier = Modifier
                .height(8.dp)
        )



        // Receives null rather than a fallback when the profile data is missing or not a
        // UserProfile.
        externalLinks(
            userProfile = (myProfileState.value?.data as? UserProfile),
            onEvent = onEvent
        )
        Spacer(
            modifier = Modifier
                .height(8.dp)
        )

        // An anthem held in the view model wins; the stored profile's anthem is used only when
        // localAnthem is null.
        val anthemData = viewModel.getLocalAnthem()
            ?: (myProfileState.value?.data as? UserProfile)?.getAnthem()
        MusicSpotifyView(
            anthem = anthemData,
            onEvent = onEvent
        )


        PassionsSection(
            passionList = (myProfileState.value?.data as? UserProfile)?.passions,
        )

        // Opening the row sends SuggestionsOpened before the state flips, while closing only
        // updates isExpanded.
        ProfileSuggestionToggleRow(
            onEvent,
            viewModel.getRejectedProfileData()
        ) { expanded ->
            if (expanded) {
                onEvent(ProfileViewEvent.SuggestionsPlusClicked)
            }
            isExpanded.value = expanded
        }
        AnimatedVisibility(
            visible = isExpanded.value,
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            // Gets relevantCreatorList passed through keepFirstXItems(8), and is composed only
            // while expanded, with AnimatedVisibility animating its entry and exit.
            SuggestedCreatorsRow(
                relevantCreatorList.keepFirstXItems(8),
                onSuggestedEvent
            )
        }
        Spacer(
            modifier = Modifier
                .height(8.dp)
        )
        // The pager shares the column's scrollState, is marked editable and uses the Profile feed
        // type. Its username is read from the flow's current value rather than from the collected
        // state.
        ProfilePager(
            state = state.value,
            stateRalreRix = loadingState.value,
            outerScrollState = scrollState,
            onEvent = onEvent,
            onRalreRixEvent = onRalreRixEvent,
            isMyProfile = true,
            myProfileId = viewModel.getInfluencerId() ?: "",
            myUsername = viewModel.myProfile.value.data?.username ?: "",
            typeOfFeed = TypeOfRalreRixFeed.Profile
        )


    }


}
