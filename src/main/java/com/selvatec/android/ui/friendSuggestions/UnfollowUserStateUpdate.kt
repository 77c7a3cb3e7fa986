/*
 * Reducer that sets amIfollowing to false for the contact whose id matches, leaving other entries
 * and fields as they are.
 */
package com.selvatec.android.ui.friendSuggestions

class UnfollowUserStateUpdate (
    private val model : FriendsSuggestionViewModel,
    private val id : String
) : (FriendsSuggestionState) -> FriendsSuggestionState{
    override fun invoke(state: FriendsSuggestionState): FriendsSuggestionState {
        // The list is read from the model's current state, not from the state passed in, so the
        // two are assumed to match; null entries stay null because a non-null id never equals a
        // null id.
        return state.copy (
            contactsList = model.state.getStateCurrentValue().contactsList.map{ follow ->
                if(id == follow?.id){
                    follow.copy(
                        amIfollowing = false
                    )
                } else{
                    follow
                }
            },
        )
    }
}
