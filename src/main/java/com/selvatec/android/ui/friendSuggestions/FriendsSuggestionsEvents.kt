/*
 * Closed set of input actions for the friend suggestions flow: navigation, contact-sync preference
 * changes and actions on a single suggested user. Because the class is sealed, a when over it can
 * be exhaustive, and @Immutable marks every case as stable for Compose.
 */
package com.selvatec.android.ui.friendSuggestions

import androidx.compose.runtime.Immutable
import com.selvatec.android.utils.BaseEvent

@Immutable
sealed class FriendsSuggestionsEvents : BaseEvent {
    @Immutable
    object OnBackPressed : FriendsSuggestionsEvents()

    @Immutable
    data class ChangeContactsSuggestions(val prefer: String) : FriendsSuggestionsEvents()

    @Immutable
    data class ChangeContactSyncingPrefer(val prefer: String) : FriendsSuggestionsEvents()

    /**
     * The three per-user actions share one shape: the user id plus an Int positionId.
     */
    @Immutable
    data class AddedUser(val id: String, val positionId: Int) : FriendsSuggestionsEvents()

    @Immutable
    data class FollowedUser(val id: String, val positionId: Int) : FriendsSuggestionsEvents()

    @Immutable
    data class DismissedUser(val id: String, val positionId: Int) : FriendsSuggestionsEvents()
    
    @Immutable
    object GoSettings : FriendsSuggestionsEvents()
    
    @Immutable
    data class GoToProfile(val id: String) : FriendsSuggestionsEvents()
    
    /**
     * None carries no data and names no action.
     */
    @Immutable
    object None : FriendsSuggestionsEvents()
}
