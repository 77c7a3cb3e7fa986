/*
 * Handles an unfollow: it sends the unfollow request only when more than one social list exists,
 * invalidates both suggestion caches, then marks the user as not followed in state.
 */
package com.selvatec.android.ui.friendSuggestions

import com.selvatec.android.inAppSession.SessionSocialRequests

class UnfollowUserAction (
    private val id : String,
    private val model : FriendsSuggestionViewModel
    ) : () -> Unit{
    override fun invoke(): Unit {
        if(SessionSocialRequests.isThereMoreThanOneSocialList()) {
                SessionSocialRequests.unfollowRequest(id)
            }
        model.preferencesCache.invalidateCacheFriendSuggestions()
        model.preferencesCache.invalidateCacheSuggestedCreators()
        // This state update runs whether or not the request was sent.
        model.state.updateState(
            UnfollowUserStateUpdate(
                model = model,
                id = id
            )
        )
    }

}
