/*
 * Fetches one page of the dynamic feed for a content id and appends its posts not shown yet to the
 * view model's feed state. The use case result is wrapped in a single-value flow. The empty catch
 * means a throwing call leaves the state unchanged.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.feedComponents.FeedEvents
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class GetDynamicFeedInlinedHttpCall(
    private val viewModel: DiscoveryViewModel,
    private val continuationToken: String,
    private val contentId: String
) {

    suspend operator fun invoke() = flow { emit(viewModel.getDynamicFeedUseCase.invoke(continuationToken, contentId)) }
        .catch { }
        .collect { it: FeedWithPaginationDto ->
            val feedItems = mutableListOf<UserContentItem>()
            feedItems.addAll(viewModel._uiFeedState.value.feedItems)

            viewModel.updateMyState(
                viewModel._uiFeedState.value
                    .copy(
                        event = FeedEvents.RefreshFeed,
                        continuationToken = it.continuationToken ?: ""
                    )
            )
            // This page's posts not shown yet are appended with their prefetch lists, so an
            // already shown id keeps its old position. For example, old [a,b] plus new [b,c] gives
            // [a,b,c]. A null continuation token was stored above as an empty string.
            viewModel.setPrefetchingLists(it.posts.filter { post -> feedItems.none { item -> item.id == post.id } }, true)
        }

}
