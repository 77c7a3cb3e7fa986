/*
 * Builds a reducer that marks the row at position as followed and records that position as the
 * committed follow.
 */
package com.selvatec.android.ui.friendSuggestions

fun followAUserUpdate(model: FriendsSuggestionViewModel, position: Int): (FriendsSuggestionState)->FriendsSuggestionState = {
    it.copy(
        uiEventName = FriendsSuggestionsUIEvents.UpdateFollowed,
        contactsList = model.copyAndUpdateItems(position){
            it.copy(
                amIfollowing = true
            )
        },
        position = position,
        amIFollowing = true
    )
}
