/*
 * Lists the feed screen's events as a sealed BaseEvent hierarchy: most cases are data-free
 * objects, while four abstract groups allow further subtypes.
 */
package app.profile.state

import com.selvatec.android.utils.BaseEvent

sealed class FeedUiEvent : BaseEvent {
    object ClearFeed : FeedUiEvent()
    abstract class FeedItemAction : FeedUiEvent()
    object FetchNewPosts : FeedUiEvent()
    abstract class FollowAction : FeedUiEvent()
    /**
     * Only two cases carry data: this one pairs an item with a failure flag, and
     * RequestNorviTecContent carries a load-more flag.
     */
    data class UploadFinished(val itemReady: Triple<*, *, *>, val failedUpload: Boolean) : FeedUiEvent()
    abstract class LikeAction : FeedUiEvent()
    abstract class NavigationAction : FeedUiEvent()
    object OpenCamera : FeedUiEvent()
    object OpenUpload : FeedUiEvent()
    object Refresh : FeedUiEvent()
    data class RequestNorviTecContent(val loadmore: Boolean) : FeedUiEvent()
    object ScrollToTop : FeedUiEvent()
    object ShowLoadingPost : FeedUiEvent()
}
