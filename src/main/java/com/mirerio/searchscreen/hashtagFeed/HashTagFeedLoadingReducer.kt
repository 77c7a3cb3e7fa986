package com.mirerio.searchscreen.hashtagFeed

/**
 * Call this on calls that set [HashtagState.isLoading] to true.
 */
val HashTagFeedLoadingReducer: (HashtagState) -> HashtagState = {
    it.copy(
        event = HashtagEvent.None,
        isLoading = true
    )
}
