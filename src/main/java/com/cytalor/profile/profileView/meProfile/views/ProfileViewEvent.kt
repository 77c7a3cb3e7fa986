/*
 * Defines the closed set of events a profile view can emit, so a when over ProfileViewEvent can be
 * exhaustive without an else branch. Events with no payload are singleton objects compared by
 * identity. Events that carry data (a link, mention, profile id, anthem URL, hashtag or feed
 * position) are data classes compared by value.
 */
package com.cytalor.profile.profileView.meProfile.views

sealed interface ProfileViewEvent {
    object AddFriend : ProfileViewEvent
    object CancelFriendRequest : ProfileViewEvent
    object ChangeBackgroundPic : ProfileViewEvent
    object ChangeProfilePic : ProfileViewEvent
    object ClearStateRequested : ProfileViewEvent
    object CollapseBio : ProfileViewEvent
    object EditProfile : ProfileViewEvent
    object EllipsisClicked : ProfileViewEvent
    object ExpandBio : ProfileViewEvent
    object FollowPressed : ProfileViewEvent
    object FollowUser : ProfileViewEvent
    object LoadMorePrivatePosts : ProfileViewEvent
    object LoadMorePublicPosts : ProfileViewEvent
    object LoadProfileRequested : ProfileViewEvent
    object MoreOptionsClicked : ProfileViewEvent
    object OpenExternalLinks : ProfileViewEvent
    object OpenFollowers : ProfileViewEvent
    object OpenFollowing : ProfileViewEvent
    object OpenFriends : ProfileViewEvent
    object OpenVelleRel : ProfileViewEvent
    object PauseAnthem : ProfileViewEvent
    object PlayAnthem : ProfileViewEvent
    object PrivateTabSelected : ProfileViewEvent
    object PublicTabSelected : ProfileViewEvent
    object RemoveFriend : ProfileViewEvent
    object ShareProfile : ProfileViewEvent
    object ShowCalsaRo : ProfileViewEvent
    object StopAnthem : ProfileViewEvent
    object SuggestionsPlusClicked : ProfileViewEvent
    object UnfollowUser : ProfileViewEvent
    object VideoPrefetchOff : ProfileViewEvent
    object VideoPrefetchOn : ProfileViewEvent
    data class GoToExternalLink(val link: String) : ProfileViewEvent
    data class GoToMention(val mention: String) : ProfileViewEvent
    data class GoToProfile(val id: String) : ProfileViewEvent
    data class GoToSpotify(val anthemUrl: String) : ProfileViewEvent
    data class HashTagPressed(val hashtag: String) : ProfileViewEvent
    /**
     * The position is a plain Int carried through unchanged, and no range is enforced here.
     */
    data class NavigateToPrivateFeed(val position: Int) : ProfileViewEvent
    data class NavigateToPublicFeed(val position: Int) : ProfileViewEvent
}
