/*
 * A reducer that sets amIfollowing on the contact whose id matches and leaves every
 * other entry as it is.
 */
package com.selvatec.android.ui.friendSuggestions

class FollowUserStateUpdate(
    private val viewModel: FriendsSuggestionViewModel,
    private val id: String
) :
    (FriendsSuggestionState) -> FriendsSuggestionState {
    override fun invoke(state: FriendsSuggestionState): FriendsSuggestionState =
        state.copy(
            contactsList = (viewModel.state.stateCurrentValue as FriendsSuggestionState).contactsList.map {
                // A null entry gives a null id, which never equals the non-null id, so the !!
                // below cannot throw.
                if (id == it?.id) {
                    it!!.copy(amIfollowing = true)
                } else it
            }
        )
}
