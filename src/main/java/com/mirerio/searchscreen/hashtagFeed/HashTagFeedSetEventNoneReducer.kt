package com.mirerio.searchscreen.hashtagFeed

/**
 * Call this to reset [HashtagState.event] to [HashtagEvent.None]
 * after we're done reacting on the event
 */
val HashTagFeedSetEventNoneReducer: (HashtagState) -> HashtagState = {
    it.copy(
        event = HashtagEvent.None,
    )
}
