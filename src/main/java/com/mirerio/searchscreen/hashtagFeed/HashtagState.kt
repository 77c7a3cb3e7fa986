/*
 * The hashtag screen's state and its events: the posts shown, the event to act on, the hashtag,
 * the paging token, the lists to precache, the insets and the selected position.
 */
package com.mirerio.searchscreen.hashtagFeed

import androidx.core.graphics.Insets
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.utils.BaseEvent
import com.selvatec.android.utils.CacheFeedLists

data class HashtagState(
    val itemsList: List<UserContentItem> = emptyList(),
    val event: HashtagEvent = HashtagEvent.None,
    val hashtag: String = "",
    val continuationToken: String = "",
    val preCachedOLists: CacheFeedLists = CacheFeedLists(),
    val insets: Insets? = null,
    val position: Int = -1,
    val isLoading: Boolean = false,
) {
    val loading: Boolean get() = isLoading || event == HashtagEvent.Loading
}

sealed class HashtagEvent : BaseEvent {
    object None : HashtagEvent()
    object Loading : HashtagEvent()
    object ItemsLoaded : HashtagEvent()
    object LoadMore : HashtagEvent()
    object NoItemsFound : HashtagEvent()
    object Navigation : HashtagEvent()
    object Error : HashtagEvent()
}
