/*
 * Defines the closed set of events a profile view can emit, so a when over ProfileViewEvent can be
 * exhaustive without an else branch. Events with no payload are singleton objects compared by
 * identity. Events that carry data (a link, mention, profile id, anthem URL, hashtag or feed
 * position) are data classes compared by value.
 */
package com.cytalor.profile.profileView.meProfile.views

sealed interface ProfileViewEvent {
    object ProfileEvent01 : ProfileViewEvent
    object ProfileEvent02 : ProfileViewEvent
    object ProfileEvent03 : ProfileViewEvent
    object ProfileEvent04 : ProfileViewEvent
    object ProfileEvent05 : ProfileViewEvent
    data class GoToExternalLink(val link: String) : ProfileViewEvent
    object ProfileEvent06 : ProfileViewEvent
    object ProfileEvent07 : ProfileViewEvent
    object ProfileEvent08 : ProfileViewEvent
    object ProfileEvent09 : ProfileViewEvent
    data class GoToMention(val mention: String) : ProfileViewEvent
    object ProfileEvent10 : ProfileViewEvent
    data class GoToProfile(val id: String) : ProfileViewEvent
    data class GoToSpotify(val anthemUrl: String) : ProfileViewEvent
    data class HashTagPressed(val hashtag: String) : ProfileViewEvent
    object ProfileEvent11 : ProfileViewEvent
    /**
     * The position is a plain Int carried through unchanged, and no range is enforced here.
     */
    data class NavigateToPrivateFeed(val position: Int) : ProfileViewEvent
    data class NavigateToPublicFeed(val position: Int) : ProfileViewEvent
    object ProfileEvent12 : ProfileViewEvent
    object ProfileEvent13 : ProfileViewEvent
    object ProfileEvent14 : ProfileViewEvent
    object ProfileEvent15 : ProfileViewEvent
    object ProfileEvent16 : ProfileViewEvent
    object ProfileEvent17 : ProfileViewEvent
    object ProfileEvent18 : ProfileViewEvent
    object ProfileEvent19 : ProfileViewEvent
    object ProfileEvent20 : ProfileViewEvent
}
