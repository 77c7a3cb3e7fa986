/*
 * Unfollows a user: the session request is sent only when more than one social list exists, but
 * the local state update always runs.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.selvatec.android.inAppSession.SessionSocialRequests

internal class UnfollowUserAction(
    private val userId: String,
    private val viewModel: PostsSearchViewModel
) : () -> Unit {

    override fun invoke() {
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.unfollowRequest(userId)
        }
        viewModel.stateWrapper.updateState(UnfollowUserStateUpdate(viewModel, userId))
    }
}
