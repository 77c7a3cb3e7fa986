/*
 * Defines a closed set of data-free singleton events that implement BaseEvent, separate from
 * FeedEvents; because the class is sealed, adding a case makes every exhaustive when over
 * FeedMainEvent fail to compile until that case is handled.
 */
package com.selvatec.android.ui.feedComponents

import com.selvatec.android.utils.BaseEvent

sealed class FeedMainEvent : BaseEvent{

    object None : FeedMainEvent()
    object ShowUploadComponent : FeedMainEvent()
    object DeletePostStarted: FeedMainEvent()
    object DeletePostEnded: FeedMainEvent()
    object LoadingMainFeed: FeedMainEvent()
    object PauseFriends: FeedMainEvent()
    object RemoveUploadComponentAfterDeletingPost: FeedMainEvent()
    object OnScrolledInFragmet:FeedMainEvent()
    object GoToPwa:FeedMainEvent()
    object GoToSearch:FeedMainEvent()
    object NOT_SERVED:FeedMainEvent()
    object GetCountOfUnseenRequestsAndNotifications:FeedMainEvent()
    object PopulateAdTileTexts:FeedMainEvent()
    object GetAllAds:FeedMainEvent()

    object SetUiOfAds:FeedMainEvent()
    object SetTopInset:FeedMainEvent()
}
