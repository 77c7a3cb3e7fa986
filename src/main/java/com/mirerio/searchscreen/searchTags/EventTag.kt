/*
 * Singleton BaseEvent markers that SearchTagsState carries to signal loading, paging, results,
 * errors or empty searches.
 */
package com.mirerio.searchscreen.searchTags

import com.selvatec.android.utils.BaseEvent

sealed class EventTag: BaseEvent {
    object None: EventTag()
    object LoadItems: EventTag()
    object Error: EventTag()
    object LoadMoreSearch : EventTag()
    object SearchLoaded : EventTag()
    object isEmptySearch : EventTag()
}
