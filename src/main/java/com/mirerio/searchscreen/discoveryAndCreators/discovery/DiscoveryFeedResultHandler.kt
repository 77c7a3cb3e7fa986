/*
 * Applies a feed response to the discovery screen's state: converted posts are appended to the
 * current items on load-more or replace them on refresh, then the UI feed state gets the matching
 * event.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.feedComponents.FeedEvents

internal class DiscoveryFeedResultHandler(
  private val loadMore: Boolean,
  private val model: DiscoveryViewModel,
  private val seed: Int,
) : suspend (Resource<FeedWithPaginationDto>) -> Unit {

  override suspend fun invoke(response: Resource<FeedWithPaginationDto>) {
    // A response with null data changes neither the state nor the event.
    response.data?.let {
      val list = mutableListOf<UserContentItem>()
      if (loadMore) {
        // Existing items go in first, so new posts land after them.
        list.addAll(model.discoveryState.stateCurrentValue.discoveryFeedItems)
      }
      list.addAll(it.posts.map { i -> i.convertFeedTileDtoToUserContentItem() })

      model.discoveryState.updateState(
        DiscoveryFeedStateUpdate(
          notNullResp = it,
          finalList = list,
          seed = seed,
        ),
      )

      model.updateMyState(
        model._uiFeedState.value.copy(
          event = if (loadMore) FeedEvents.LoadMore else FeedEvents.RefreshFeed,
        ),
      )
    }
  }
}
