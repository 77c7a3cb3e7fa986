/*
 * Closed set of events that tell the UI what to do after an input is handled: navigation, load
 * results, errors, contact-sync outcomes and per-user updates. Every case is a data-free object,
 * so any detail the screen needs must come from elsewhere. Like the input events, they implement
 * BaseEvent and are @Immutable.
 */
package com.selvatec.android.ui.friendSuggestions

import androidx.compose.runtime.Immutable
import com.selvatec.android.utils.BaseEvent

@Immutable
sealed class FriendsSuggestionsUIEvents: BaseEvent {

    @Immutable
    object GoBack : FriendsSuggestionsUIEvents()

    @Immutable
    object EmptyUsernameOrName : FriendsSuggestionsUIEvents()

    @Immutable
    object Error : FriendsSuggestionsUIEvents()

    @Immutable
    object EmptyList : FriendsSuggestionsUIEvents()

    @Immutable
    object LoadedItems : FriendsSuggestionsUIEvents()

    @Immutable
    object DisabledContactSync : FriendsSuggestionsUIEvents()

    @Immutable
    object ChangeContactSyncingSuccess : FriendsSuggestionsUIEvents()

    /**
     * Unlike the AddedUser and FollowedUser inputs, these updates carry no id or position.
     */
    @Immutable
    object UpdateAdded : FriendsSuggestionsUIEvents()

    @Immutable
    object UpdateFollowed : FriendsSuggestionsUIEvents()

    @Immutable
    object DismissedUser : FriendsSuggestionsUIEvents()

    @Immutable
    object GoToNotificationsSettings : FriendsSuggestionsUIEvents()

    @Immutable
    object GoToProfile : FriendsSuggestionsUIEvents()

    @Immutable
    object LoadMore : FriendsSuggestionsUIEvents()

    @Immutable
    object None : FriendsSuggestionsUIEvents()

}
