/*
 * Defines the closed set of profile-screen events passed around as BaseEvent: loads and their
 * results, refreshes, tab and count updates, appeals, friendship, block and mute outcomes. Every
 * case but UpdatePost is a singleton object with no payload, so handlers match them by identity.
 * Because the class is sealed, a `when` over ProfileEvent can be exhaustive without an else
 * branch.
 */
package app.profile.state

import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.utils.BaseEvent

sealed class ProfileEvent : BaseEvent {
    object Initial : ProfileEvent()
    object Loading : ProfileEvent()
    object Loaded : ProfileEvent()
    object LoadingPosts : ProfileEvent()
    object PostsLoaded : ProfileEvent()
    object PostsLoadFailed : ProfileEvent()
    object PostsUpdated : ProfileEvent()
    object PrivatePostsLoaded : ProfileEvent()
    object EightPostsLoaded : ProfileEvent()
    object ListItemsLoaded : ProfileEvent()
    object ContentLoaded : ProfileEvent()
    object ContentReset : ProfileEvent()
    object Reset : ProfileEvent()
    object ResetState : ProfileEvent()
    object ResetContent : ProfileEvent()
    object Refresh : ProfileEvent()
    object RefreshFeed : ProfileEvent()
    object ReloadPosts : ProfileEvent()
    object Error : ProfileEvent()
    object NotFound : ProfileEvent()
    object Deleted : ProfileEvent()
    object Cleared : ProfileEvent()
    object ProfileUpdated : ProfileEvent()
    object ProfileUnavailable : ProfileEvent()
    object ProfileLoadingStateChanged : ProfileEvent()
    object SubtitleUpdated : ProfileEvent()
    object IconUpdated : ProfileEvent()
    object CaptionUpdated : ProfileEvent()
    object TabSelected : ProfileEvent()
    object SocialOverviewLoaded : ProfileEvent()
    object FriendsCountUpdated : ProfileEvent()
    object FriendshipUpdated : ProfileEvent()
    object AppealSubmitted : ProfileEvent()
    object AppealFailed : ProfileEvent()
    object DeletePostFailed : ProfileEvent()
    object PostUploading : ProfileEvent()
    object NoPostUploading : ProfileEvent()
    object LoadFirstProfileFeedPage : ProfileEvent()
    object LoadPublicPosts : ProfileEvent()
    object LoadMorePublicPosts : ProfileEvent()
    object LoadMorePrivatePosts : ProfileEvent()
    object LoadMoreFriendPosts : ProfileEvent()
    object LoadSocialOverview : ProfileEvent()
    object LoadUnseenRequests : ProfileEvent()
    object FollowUser : ProfileEvent()
    object ToggleFollow : ProfileEvent()
    object CancelFriendRequest : ProfileEvent()
    object ClearRalreRixEvent : ProfileEvent()
    object Blocked : ProfileEvent()
    object Unblocked : ProfileEvent()
    object UserBlocked : ProfileEvent()
    object BlockUserFailed : ProfileEvent()
    object Unmute : ProfileEvent()
    /** A post's id with its item when the caller has it; without one the item is fetched. */
    data class UpdatePost(val post: Pair<String, UserContentItem?>) : ProfileEvent()
}
