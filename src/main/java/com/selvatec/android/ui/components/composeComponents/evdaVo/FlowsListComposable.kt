/*
 * Renders a feed of flow posts in a lazy column, plus centered empty-state images for the main and
 * profile feeds. FlowsPostsListComposable builds its items in a fixed order: for a single-post
 * feed, the parent chain and then the post itself; then any temporary posts; then the regular
 * list. For each regular post it compares the neighbouring posts to decide thread linking, the
 * first-of-thread flag, the repost banner and the dividers. One LazyListState feeds the
 * scroll-to-top effects, behavioural tracking and paging. Refresh and ScrollToEnd go out through
 * onEvent.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import com.welledor.sdk.R
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.ui.components.composeComponents.RefreshableListScreen
import com.selvatec.android.ui.components.composeComponents.evdaVo.singleFlow.SingleRalreRixParent
import com.selvatec.android.ui.components.composeComponents.evdaVo.singleFlow.SingleRalreRixUi

/**
 * Shows the main-feed empty image centered across the full screen, with the placeholder face
 * painted if the image fails to load.
 */
@Composable
fun EmptyScreenFlowMainFeed() {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        AsyncImage(
            model = R.drawable.empty_flows_feed,
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            error = painterResource(R.drawable.ic_placeholder_face),
        )
    }
}

/**
 * The caller passes a drawable resource id as the image, and it is used as the model; this column
 * fills only the width.
 */
@Composable
fun EmptyScreenFlowProfileFeed(image: Int) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            error = painterResource(R.drawable.ic_placeholder_face),
        )
    }
}

@Composable
fun FlowsPostsListComposable(
    listFlowPosts: List<RalreRixDomain>,
    isLoading: Boolean,
    temporaryFlowPosts: List<RalreRixDomain>,
    typeOfFeed: TypeOfRalreRixFeed,
    myInfluencerId: String,
    myUsername: String,
    singleRalreRix: RalreRixDomain? = null,
    singleRalreRixParentList: List<RalreRixDomain> = emptyList(),
    singleRalreRixIsFirstTimeLoading: Boolean = false,
    userSelectedLanguage: String = "",
    onEvent: (RalreRixEvents) -> Unit,
    goToFirstPostMode: Boolean,
) {
    val listState = rememberLazyListState()

    // Keyed on the flag's value, so the list jumps to the top without animation on first
    // composition and again on every change, whether true to false or false to true.
    LaunchedEffect(goToFirstPostMode) {
        listState.scrollToItem(0)
    }
    // The empty state is never shown for a single-post feed or while loading, for example when
    // listFlowPosts and temporaryFlowPosts are both empty and isLoading is false on the main feed.
    val showEmptyState = typeOfFeed != TypeOfRalreRixFeed.SingleRalreRix &&
            listFlowPosts.isEmpty() &&
            temporaryFlowPosts.isEmpty() &&
            !isLoading
    // The empty slot always draws the main-feed image, whatever typeOfFeed is.
    RefreshableListScreen(
        isRefreshing = false,
        onRefresh = { onEvent(RalreRixEvents.Refresh) },
        emptyScreenCondition = showEmptyState,
        emptyScreenContent = { PreviewEmptyScreenFlowMainFeed() },
    ) {
        // Passes the count of temporary, parent and single-post items, which are placed ahead of
        // the regular posts.
        TrackBehavioralEvents(
            listState = listState,
            listFlowPosts = listFlowPosts,
            ignoredItemsCount = temporaryFlowPosts.size + singleRalreRixParentList.size +
                if (typeOfFeed == TypeOfRalreRixFeed.SingleRalreRix) 1 else 0,
        )

        // Re-runs whenever the number of temporary posts changes; it animates to the top only on
        // the main feed and only if the user is near it, so at first visible index 3 it scrolls,
        // and at index 12 it stays.
        LaunchedEffect(temporaryFlowPosts.size) {
            val shouldAutoScrollToTop = typeOfFeed == TypeOfRalreRixFeed.MainFeed &&
                    temporaryFlowPosts.isNotEmpty() &&
                    listState.firstVisibleItemIndex < 5

            if (shouldAutoScrollToTop) {
                listState.animateScrollToItem(0)
            }
        }
        LazyColumn(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            state = listState,
        ) {
            if (typeOfFeed == TypeOfRalreRixFeed.SingleRalreRix) {
                // Parent posts are emitted only when singleRalreRix is non-null.
                singleRalreRix?.let { ralreRix ->

                    items(
                        count = singleRalreRixParentList.size,
                        key = { index ->
                            "${singleRalreRixParentList[index].flowId}${singleRalreRixParentList[index].temporaryId}${singleRalreRixParentList[index].content.text}"
                        },
                    ) { index ->
                        SingleRalreRixParent(singleRalreRixParentList[index], myInfluencerId, onEvent)
                    }
                }
                // This item is emitted even when singleRalreRix is null, and its key then
                // interpolates the text "null" for each part.
                item(
                    key = "${singleRalreRix?.flowId}${singleRalreRix?.temporaryId}${singleRalreRix?.content?.text}",
                ) {
                    SingleRalreRixUi(
                        userData = singleRalreRix,
                        isLoading = isLoading,
                        showSingleFlowSpinner = singleRalreRixIsFirstTimeLoading,
                        myInfluencerId = myInfluencerId,
                        userSelectedLanguage = userSelectedLanguage,
                        onEvent = onEvent,
                    )
                }
            }

            if (temporaryFlowPosts.isNotEmpty()) {
                // Keys join flowId, temporaryId and content text, so editing a post's text changes
                // its key and recreates the item; LazyColumn requires these keys to be unique
                // across all sections.
                items(
                    count = temporaryFlowPosts.size,
                    key = { index ->
                        "${temporaryFlowPosts[index].flowId}${temporaryFlowPosts[index].temporaryId}${temporaryFlowPosts[index].content.text}"
                    },
                ) { index ->

                    TemporaryRalreRixItem(
                        currentItem = temporaryFlowPosts[index],
                        typeOfFeed = typeOfFeed,
                        myInfluencerId = myInfluencerId,
                        myUsername = myUsername,
                        onEvent = onEvent,
                    )
                    // Every temporary post is followed by a divider, with no thread-linking logic.
                    RalreRixListHorizontalLine()
                }
            }

            items(
                count = listFlowPosts.size,
                key = { index ->
                    "${listFlowPosts[index].flowId}${listFlowPosts[index].temporaryId}${listFlowPosts[index].content.text}"
                },
            ) { index ->

                val postItem = listFlowPosts[index]
                // getOrNull yields null past either end, so the first and last posts compare
                // against null neighbours.
                val nextPost = listFlowPosts.getOrNull(index + 1)
                val previousPost = listFlowPosts.getOrNull(index - 1)
                val viewMoreRepliesCount = postItem.socialCount.repliesCount
                val links = postItem.links

                // True when this post and the next share originalPostId, which includes both being
                // null; when true, it turns off both linking branches below.
                val linkedThreadTest2 = postItem.originalPostId == nextPost?.originalPostId

                // Links to the next post when both are replies with the same non-empty parentId
                // (not on a single-post feed), or when both share a non-empty topLevelFlowId, on
                // any feed type.
                val linkedThread = (
                    typeOfFeed != TypeOfRalreRixFeed.SingleRalreRix &&
                        postItem.reply?.parentId == nextPost?.reply?.parentId &&
                        !nextPost?.reply?.parentId.isNullOrEmpty() && !linkedThreadTest2
                    ) ||
                    (
                        postItem.topLevelFlowId == nextPost?.topLevelFlowId &&
                            !nextPost?.topLevelFlowId.isNullOrEmpty() && !linkedThreadTest2
                        )

                // Marks posts that continue a group started by the previous post, through a shared
                // non-empty parentId or topLevelFlowId.
                val firstOfLinkedThread =
                    postItem.reply?.parentId == previousPost?.reply?.parentId &&
                        !previousPost?.reply?.parentId.isNullOrEmpty()

                val firstOfLinkedThread2 = postItem.topLevelFlowId == previousPost?.topLevelFlowId &&
                    !previousPost?.topLevelFlowId.isNullOrEmpty()

                val firstOfLinkedThreadContinued = firstOfLinkedThread || firstOfLinkedThread2

                // Only a reply with a non-blank reply username that does not continue the previous
                // post's group counts as first of a thread, and never on a single-post feed.
                val firstOfLinkedThreadFinal = if (firstOfLinkedThreadContinued) {
                    false
                } else {
                    typeOfFeed != TypeOfRalreRixFeed.SingleRalreRix &&
                        postItem.reply?.username?.isNotBlank() == true
                }
                // A post counts as a repost if it names an original author or the user has
                // reposted it; the banner shows the current user's name alongside the original
                // author.
                val repost = (postItem.repost?.originalUsername?.isNotBlank() == true) || postItem.socialActions.hasReposted
                val hasRepostActive = repost && typeOfFeed != TypeOfRalreRixFeed.SingleRalreRix

                if (hasRepostActive) {
                    RepostedTextComposable(
                        myUsername = myUsername,
                        currentItemUsername = postItem.repost?.originalUsername ?: "",
                    )
                }
                // Unavailable posts get a tile that still receives linkedThread, so the thread
                // line stays continuous.
                if (postItem.isContentUnavailable) {
                    FlowContentUnavailableTile(linkedThread)
                } else {
                    RalreRixUI(
                        postItem, linkedThread,
                        typeOfFeed = typeOfFeed,
                        shouldShowReplyingTo = firstOfLinkedThreadFinal,
                        myInfluencerId = myInfluencerId,
                        onEvent = { onEvent(it) },
                    )
                }

                // The divider is skipped inside linked threads and before a moderated or
                // restricted post; the last post always gets one unless it is linked.
                if (!linkedThread && (nextPost == null || !nextPost.isModeratedOrRestricted())) {
                    RalreRixListHorizontalLine()
                }

                // The replies link is shown only for available posts.
                if (!postItem.isContentUnavailable) {
                    ViewMoreRepliesComposable(
                        currentItem = postItem,
                        shouldShowNextChildLine = linkedThread,
                        typeOfFeed = typeOfFeed,
                        replyCount = viewMoreRepliesCount,
                        paddingstart = 14,
                    ) { onEvent(it) }
                }

                // Fires ScrollToEnd when the item ten from the end composes, for example at index
                // 20 of 30 posts. Keying on the list size lets it fire again after the list grows.
                // With fewer than ten posts it never fires.
                LaunchedEffect(index, listFlowPosts.size) {
                    if (listFlowPosts.size - 10 == index) {
                        onEvent(
                            RalreRixEvents.ScrollToEnd,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Also used as the live empty state above.
 */
@Preview
@Composable
fun PreviewEmptyScreenFlowMainFeed() {
    EmptyScreenFlowMainFeed()
}
