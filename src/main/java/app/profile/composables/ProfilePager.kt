/*
 * Renders a profile's tab row above a horizontal pager whose pages show public posts, private
 * posts or a flow feed. The tab set depends on whether the viewer may see private posts and is
 * kept in Compose state, so the pager's page count and page-to-content mapping follow it. Tab
 * selection requests in the view state drive animated page scrolls. Grid and feed callbacks pass
 * load-more and click events upward.
 */
package app.profile.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.profile.state.ProfileTabSelection
import app.profile.state.ProfileViewState
import com.cytalor.profile.profileView.meProfile.views.ProfileViewEvent
import com.welledor.sdk.R
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.composable.nestedScrollFlowFeed.NestedFlowFeedComponent
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents

/**
 * Shows one empty-posts image for either post tab, with different artwork for the owner and for a
 * visitor.
 */
@Composable
fun EmptyScreenOnPublicAndPrivatePostsOnProFile(isMyProfile: Boolean) {
    val imageRes =
        if (isMyProfile) R.drawable.share_your_fabulousness else R.drawable.empty_other_profile_posts
    // The owner's image has no top or side padding, while a visitor's is inset by 16 dp; both keep
    // 60 dp below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = 60.dp,
                top = (if (isMyProfile) 0 else 16).dp,
                start = (if (isMyProfile) 0 else 16).dp,
                end = (if (isMyProfile) 0 else 16).dp
            )
            .wrapContentHeight()
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Every page receives the same outerScrollState, and only the flow page also gets the viewer's id,
 * username and feed type.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
fun ProfilePager(
    state: ProfileViewState,
    stateRalreRix: RalreRixFeedState,
    outerScrollState: ScrollState,
    onEvent: (ProfileViewEvent) -> Unit,
    onRalreRixEvent: (RalreRixEvents) -> Unit,
    isMyProfile: Boolean,
    myProfileId: String,
    myUsername: String,
    typeOfFeed: TypeOfRalreRixFeed
) {
    // This is computed on first composition and afterwards replaced only by the effect below, so
    // changes to other fields of state do not rebuild the tabs.
    var pagerTabs by remember { mutableStateOf(pagerTabsFor(state, isMyProfile)) }
    // The count lambda reads pagerTabs, so the page count follows the tab set when it gains or
    // loses the private tab, without recreating the state.
    val pagerState = rememberPagerState { pagerTabs.tabs.size }

    // The visible tabs depend on whether private posts may be shown.
    LaunchedEffect(state.userProfile, isMyProfile) {
        pagerTabs = pagerTabsFor(state, isMyProfile)
    }

    // This runs each time the requested selection changes. A request for a tab whose position is
    // null in the current tab set is ignored, and so are all other selections.
    LaunchedEffect(state.tabSelection) {
        when (state.tabSelection) {
            ProfileTabSelection.ScrollToPublic, ProfileTabSelection.OpenPublic ->
                pagerTabs.positions.publicTabPosition?.let { pagerState.animateScrollToPage(it) }

            ProfileTabSelection.ScrollToPrivate, ProfileTabSelection.OpenPrivate ->
                pagerTabs.positions.privateTabPosition?.let { pagerState.animateScrollToPage(it) }

            else -> {}
        }
    }

    // The tab row gets the same tab list and pagerState that the pager below uses.
    ProfileTabRow(pagerTabs.tabs, pagerState)

    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.Top
    ) { page ->
        when (page) {
            // page is an Int compared against nullable positions, so a tab absent from the current
            // set never matches, and a page that matches nothing renders nothing.
            pagerTabs.positions.publicTabPosition -> {
                // The grid stays on screen during a load even with no posts, so the empty image
                // appears only once loading ends with an empty list.
                if (state.norviTecPosts.isNotEmpty() || state.loadingNorviTecPosts) {
                    ProfileGridComponent(
                        outerScrollState,
                        state.norviTecPosts,
                        { onEvent(ProfileViewEvent.LoadMorePublicPosts) },
                        { onEvent(ProfileViewEvent.NavigateToPublicFeed(it)) }
                    )
                } else {
                    EmptyScreenOnPublicAndPrivatePostsOnProFile(isMyProfile)
                }
            }

            // This follows the same rule as the public page, using the private posts, loading flag
            // and events.
            pagerTabs.positions.privateTabPosition -> {
                if (state.friendsFeedPosts.isNotEmpty() || state.loadingPrivatePosts) {
                    ProfileGridComponent(
                        outerScrollState,
                        state.friendsFeedPosts,
                        { onEvent(ProfileViewEvent.LoadMorePrivatePosts) },
                        { onEvent(ProfileViewEvent.NavigateToPrivateFeed(it)) }
                    )
                } else {
                    EmptyScreenOnPublicAndPrivatePostsOnProFile(isMyProfile)
                }
            }

            // The loading argument is true when either the profile state or the feed state is
            // loading.
            pagerTabs.positions.flowTabPosition -> {
                NestedFlowFeedComponent(
                    outerScrollState,
                    stateRalreRix.itemsFlowFeed,
                    stateRalreRix.temporaryFlowPosts,
                    state.loadingFlows || stateRalreRix.isLoading,
                    myProfileId,
                    myUsername,
                    isMyProfile,
                    typeOfFeed,
                    onRalreRixEvent
                )
            }
        }
    }
}

/**
 * The set that includes private posts is chosen only when the viewer may see them, and PublicFlows
 * otherwise.
 */
private fun pagerTabsFor(state: ProfileViewState, isMyProfile: Boolean): ProfilePagerTabs =
    if (canSeePrivatePosts(state, isMyProfile)) ProfilePagerTabs.PublicPrivateFlows else ProfilePagerTabs.PublicFlows

// Private posts are visible to the profile owner and to friends.
private fun canSeePrivatePosts(state: ProfileViewState, isMyProfile: Boolean): Boolean =
    isMyProfile || state.userProfile?.isFriend() == true
