/*
 * Immutable hashtag search screen state: the latest EventTag, search results, suggested hashtags
 * and two loading flags, with popular hashtags loading from the start.
 */
package com.mirerio.searchscreen.searchTags

import com.selvatec.android.data.HashTag
import com.selvatec.android.data.domain.HashTagNewTrendingPopularUi

data class SearchTagsState(
    val eventName: EventTag = EventTag.None,
    val items: List<HashTag> = emptyList(),
    val isLoadingHashtagSearch: Boolean = false,
    val isLoadingPopularHashtag: Boolean = true,
    val suggestedListHashtag: List<HashTagNewTrendingPopularUi?> = emptyList()
)
