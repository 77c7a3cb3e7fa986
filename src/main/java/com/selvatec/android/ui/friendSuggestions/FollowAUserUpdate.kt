/*
 * Builds a reducer that marks the row at position as followed and records that position as the
 * committed follow.
 */
package com.selvatec.android.ui.friendSuggestions

fun followAUserUpdate(model: FriendsSuggestionViewModel, position: Int): (FriendsSuggestionState)->FriendsSuggestionState = {
    it.copy(
        event = FriendsSuggestionsUIEvents.UpdateFollowed,
        itemsList = model.copyAndUpdateItems(position){
            // The safe call leaves a null row null.
            it?.copy(
                followed = true
            )
        },
        followCommittedPosition = position,
        didFollowCommit = true
    )
}
