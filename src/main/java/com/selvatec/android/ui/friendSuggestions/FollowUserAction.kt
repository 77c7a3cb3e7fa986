/*
 * Runs after a follow: it may send a social follow request, clears the cached suggestions, and
 * then marks the user as followed in the state.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.inAppSession.SessionSocialRequests

class FollowUserAction(
    private val id: String,
    private val viewModel: FriendsSuggestionViewModel
) :
    () -> Unit {
    override fun invoke() {
        with(SessionSocialRequests) {
            // followRequest is called only when more than one social list exists. The cache and
            // state updates below always run.
            if (isThereMoreThanOneSocialList()) followRequest(id)
        }
        with(viewModel) {
            preferencesCache.invalidateCacheFriendSuggestions()
            preferencesCache.invalidateCacheSuggestedCreators()
            state.updateState(FollowUserStateUpdate(viewModel, id))
        }
    }
}
