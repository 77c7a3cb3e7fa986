/*
 * Holds one snapshot of the friend-suggestion screen: pending UI and domain events, contact and
 * suggestion lists, follow status, error text and display flags; being a data class, it is changed
 * through copy().
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.data.SuggestedUserRow
import com.selvatec.android.data.domain.UserRow

/**
 * Every field has a default, so a bare constructor gives the starting state: -1 marks
 * totalResults, messageError and position as unset, status starts as "not_requested", and
 * showShimmer starts true. loadingItems is the one var, so it can change on an existing instance.
 */
data class FriendsSuggestionState(
    val uiEventName: FriendsSuggestionsUIEvents = FriendsSuggestionsUIEvents.None,
    val eventName: FriendsSuggestionsEvents = FriendsSuggestionsEvents.None,
    val contactsList: List<UserRow> = emptyList(),
    val totalResults: Int = -1,
    var loadingItems: Boolean = false,
    val messageError: Int = -1,
    val messageString: String = "",
    val suggestionList: List<SuggestedUserRow> = emptyList(),
    val position: Int = -1,
    val status: String = "not_requested",
    val amIFollowing: Boolean = false,
    val fromInfluencerId: String = "",
    val noNotifications: Boolean = false,
    val onlyNewNotifications: Boolean = false,
    val showShimmer: Boolean = true,
    val contactsSyncIsChecked: Boolean = false,
    val contactSuggestionsIsChecked: Boolean = false,
    val contactSuggestionsHaveAppearedAtLeastOnce: Boolean = false
)
