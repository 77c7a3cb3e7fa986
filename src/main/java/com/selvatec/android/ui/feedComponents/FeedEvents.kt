/*
 * Defines a closed set of feed events that implement BaseEvent; because the class is sealed, a
 * when over FeedEvents can cover every case without an else branch. Every case except
 * GetAllAdsNewOffer is a singleton object that carries no data and is matched by identity.
 */
package com.selvatec.android.ui.feedComponents

import com.selvatec.android.utils.BaseEvent

sealed class FeedEvents : BaseEvent{

    object None : FeedEvents()

    object OnlyScrollTop: FeedEvents()
    object AutoRefresh8Stage:FeedEvents()
    object LoadMore:FeedEvents()
    object ItemsLoaded:FeedEvents()
    object IsRefreshing:FeedEvents()
    object EmptyFeed:FeedEvents()
    object BlockedFilteredOut:FeedEvents()
    object ErrorInFeed:FeedEvents()
    object NavigateToPostsFeed:FeedEvents()
    object NavigateToDynamicFeed:FeedEvents()
    object RefreshFeed:FeedEvents()
    object ResumePlayer:FeedEvents()
    object PausePlayer:FeedEvents()
    object RemoveMutedUser:FeedEvents()
    object RemoveMutedUsers:FeedEvents()
    object RunPrefetchWorker:FeedEvents()
    object CacheFirst:FeedEvents()
    object DeleteSuccss:FeedEvents()
    object BackToTop:FeedEvents()
    object UpdatedCaption:FeedEvents()
    object GoBack:FeedEvents()
    object RemoveMutedUserFromFirstCachedOnlyNorviTec:FeedEvents()
    object AllAdsNewOffer:FeedEvents()
    /**
     * Each instance carries an ads count, and data class equality makes two instances with the
     * same count compare equal.
     */
    data class GetAllAdsNewOffer(val ads:Int):FeedEvents()
    object LowMemory:FeedEvents()
}
