/*
 * Shows a profile's flow posts as a height-bounded LazyColumn nested inside an outer vertically
 * scrolling page, or an empty-state illustration when both post lists are empty and nothing is
 * loading. Temporary posts come first, then the regular posts, each decorated with thread, repost
 * and divider markers worked out from its neighbours in the list. A NestedScrollConnection gives
 * upward drags to the outer ScrollState before the inner list. Paging uses the shared shouldScroll
 * flag: an item-level effect sets it while the item ten from the end is composed, and the next
 * pre-scroll sends RalreRixEvents.ScrollToEnd once and clears it.
 */
package com.selvatec.android.composable.nestedScrollFlowFeed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.welledor.sdk.R
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.ui.components.composeComponents.evdaVo.EmptyScreenFlowProfileFeed
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixListHorizontalLine
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixUI
import com.selvatec.android.ui.components.composeComponents.evdaVo.RepostedTextComposable
import com.selvatec.android.ui.components.composeComponents.evdaVo.TemporaryRalreRixItem
import com.selvatec.android.ui.components.composeComponents.evdaVo.TrackBehavioralEvents
import com.selvatec.android.ui.components.composeComponents.evdaVo.ViewMoreRepliesComposable

@Composable
fun NestedFlowFeedComponent(
    outerSource: ScrollState,
    listFlowPosts: List<RalreRixDomain>,
    temporaryFlowPosts: List<RalreRixDomain>,
    loadingFlows: Boolean,
    profileId: String,
    myUsername: String,
    inMyProfile: Boolean,
    typeOfFeed: TypeOfRalreRixFeed,
    onRalreRixEvent: (RalreRixEvents) -> Unit,
) {
    // This one list state is shared by the behavioural tracking, the jump-to-top effect and the
    // LazyColumn.
    val scrollableState = rememberLazyListState()

    var shouldScroll by remember { mutableStateOf(false) }

    TrackBehavioralEvents(
        scrollableState,
        listFlowPosts,
        temporaryFlowPosts.size
    )

    // Runs again whenever the temporary list changes, and jumps to the top only if the user is
    // near it: with first visible index 3 it scrolls, with index 7 it stays put.
    LaunchedEffect(key1 = temporaryFlowPosts) {
        if (temporaryFlowPosts.isNotEmpty()
            && scrollableState.firstVisibleItemIndex < 5
        ) {
            scrollableState.animateScrollToItem(0)
        }
    }

    // Estimated height of 150dp per post; for example, 4 regular and 1 temporary post give 750dp.
    var lazyViewHeight: Dp = (listFlowPosts.size + temporaryFlowPosts.size) * 150.dp

    val maxHeightOfComposable = LocalConfiguration.current.screenHeightDp.dp

    // Clamped to the screen height: with an 800dp screen, 10 posts (1500dp) become 800dp.
    lazyViewHeight = if (lazyViewHeight >= maxHeightOfComposable) {
        maxHeightOfComposable
    } else {
        lazyViewHeight
    }

    // While loading with no posts, the list branch below is still taken, so the empty illustration
    // never flashes during a fetch.
    if (listFlowPosts.isEmpty() && temporaryFlowPosts.isEmpty() && !loadingFlows) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // EMPTY STATE
            if (inMyProfile) {
                EmptyScreenFlowProfileFeed(
                    R.drawable.empty_flows_feed
                )
            } else {
                EmptyScreenFlowProfileFeed(
                    R.drawable.empty_flows_other_profile
                )
            }
        }
    } else {
        // Remembered once, so the same connection object stays in place across recompositions.
        val connection = remember {
            object : NestedScrollConnection {
                override fun onPreScroll(
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    // Takes the paging request set by an item effect and clears it, so ScrollToEnd
                    // fires once per threshold hit.
                    if (shouldScroll) {
                        onRalreRixEvent(RalreRixEvents.ScrollToEnd)
                        shouldScroll = false
                    }
                    // Downward drags (positive y) are left entirely to the inner list. For upward
                    // drags the outer page is scrolled forward by the drag. The amount
                    // it really consumes is reported back so the inner list gets the remainder:
                    // with available.y = -40, the outer page is asked for 40px; if it has only
                    // 30px left, -30 is returned and the list scrolls the other 10px.
                    return if (available.y > 0) Offset.Zero else Offset(
                        x = 0f,
                        y = -outerSource.dispatchRawDelta(-available.y)
                    )
                }
            }
        }
        // The list's height is at least the estimate and at most the screen height, so it stays
        // bounded inside the outer scroll. nestedScroll hooks in the connection above.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = lazyViewHeight, max = maxHeightOfComposable)
                .padding(bottom = 56.dp)
                .nestedScroll(connection),
            state = scrollableState,
            verticalArrangement = Arrangement.Top
        ) {
            if (temporaryFlowPosts.isNotEmpty()) {
                // Lazy keys must be unique within the list, so two temporary posts with the same
                // id pair and text would clash.
                items(count = temporaryFlowPosts.size, key = {
                    temporaryFlowPosts[it].flowId +
                            temporaryFlowPosts[it].temporaryId +
                            temporaryFlowPosts[it].content.text
                }) {
                    TemporaryRalreRixItem(
                        currentItem = temporaryFlowPosts[it],
                        typeOfFeed = TypeOfRalreRixFeed.Profile,
                        myInfluencerId = profileId,
                        myUsername = myUsername,
                        onEvent = onRalreRixEvent
                    )
                    RalreRixListHorizontalLine()
                }
            }
            // Adding the position makes keys unique even for repeated posts, but it also changes
            // every key after an insert or removal.
            items(count = listFlowPosts.size, key = {
                listFlowPosts[it].flowId + listFlowPosts[it].temporaryId + "-$it+${listFlowPosts[it].content.text}"
            }) { position ->
                val nextItem = listFlowPosts.getOrNull(position + 1)
                // getOrNull yields null at the edges, so the first item has no previous and the
                // last has no next.
                val previousItem = listFlowPosts.getOrNull(position - 1)
                val ralreRix = listFlowPosts[position]

                // True when the next post shares a non-empty reply parent id or top-level flow id
                // but has a different originalPostId, meaning this post continues into the next
                // item of the same thread.
                val isReply = (ralreRix.reply?.parentId == nextItem?.reply?.parentId
                        && !nextItem?.reply?.parentId.isNullOrEmpty()
                        && ralreRix.originalPostId != nextItem?.originalPostId) ||
                        (ralreRix.topLevelFlowId == nextItem?.topLevelFlowId &&
                                !nextItem?.topLevelFlowId.isNullOrEmpty() &&
                                ralreRix.originalPostId != nextItem?.originalPostId)

                // Unlike isReply, this does not compare originalPostId; any shared non-empty
                // parent or top-level id counts.
                val isReplyToPrevious = (ralreRix.reply?.parentId == previousItem?.reply?.parentId
                        && !previousItem?.reply?.parentId.isNullOrEmpty()) ||
                        (ralreRix.topLevelFlowId == previousItem?.topLevelFlowId &&
                                !previousItem?.topLevelFlowId.isNullOrEmpty())

                // The "replying to" line appears only on the first post of a thread run, never in
                // the single-post feed, and only when a reply username exists.
                val showReplyingTo = (typeOfFeed != TypeOfRalreRixFeed.SingleRalreRix &&
                        !isReplyToPrevious && !ralreRix.reply?.username.isNullOrBlank())

                // && binds tighter than ||, so the last clause reads as (Profile && blank original
                // username).
                val showRepost = (ralreRix.repost?.originalUsername.isNullOrBlank() &&
                        !ralreRix.socialActions.hasReposted) ||
                        typeOfFeed == TypeOfRalreRixFeed.SingleRalreRix ||
                        typeOfFeed == TypeOfRalreRixFeed.Profile
                        && ralreRix.repost?.originalUsername.isNullOrBlank()
                // The repost header shows either when showRepost is false or, in the Profile feed,
                // whenever the post has a non-blank original username.
                if (!showRepost ||
                    typeOfFeed == TypeOfRalreRixFeed.Profile &&
                    ralreRix.repost?.originalUsername?.isNotBlank() == true
                ) {
                    // Show reposted section only if there is a repost header
                    RepostedTextComposable(
                        myUsername,
                        ralreRix.repost?.originalUsername.orEmpty()
                    )
                }
                // The feed type given here is always Profile, whatever typeOfFeed holds.
                RalreRixUI(
                    userData = ralreRix,
                    isNextChild = isReply,
                    typeOfFeed = TypeOfRalreRixFeed.Profile,
                    shouldShowReplyingTo = showReplyingTo,
                    myInfluencerId = profileId,
                ) {
                    onRalreRixEvent(it)
                }
                // A divider follows only non-reply posts, and is dropped when the next post
                // reports isModeratedOrRestricted(); on the last item, a null next still draws it.
                if (!isReply && nextItem?.isModeratedOrRestricted() != true) {
                    RalreRixListHorizontalLine()
                }
                // isReply is passed as shouldShowNextChildLine, so the reply indentation follows
                // thread membership.
                if (!ralreRix.isContentUnavailable) {
                    ViewMoreRepliesComposable(
                        currentItem = ralreRix,
                        shouldShowNextChildLine = isReply,
                        typeOfFeed = typeOfFeed,
                        paddingstart = 14,
                        replyCount = ralreRix.socialCount.repliesCount,
                    ) { it ->
                        onRalreRixEvent(it)
                    }
                }
                // Keyed on position and list size, so it runs again after each page arrives. With
                // 30 posts, composing item 20 arms the paging flag.
                LaunchedEffect(key1 = position, key2 = listFlowPosts.size) {
                    if (listFlowPosts.isNotEmpty() && listFlowPosts.size - 10 == position) {
                        shouldScroll = true
                    }
                }
            }
        }
    }
}
