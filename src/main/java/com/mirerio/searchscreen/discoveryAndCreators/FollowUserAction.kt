/*
 * Follows a user: it may issue a follow request, then marks the user in the searched list through
 * followUserUpdate with true.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.selvatec.android.inAppSession.SessionSocialRequests

internal class FollowUserAction(
    private val userId: String,
    private val model: PostsSearchViewModel,
) : Function0<Unit> {

    override fun invoke() {
        SessionSocialRequests.apply {
            // The request goes out only when more than one social list exists; the state update
            // below runs either way.
            if (this.isThereMoreThanOneSocialList()) {
                followRequest(userId)
            }
        }
        model.stateWrapper.updateState {
            it.copy(
                usersSearched = model.followUserUpdate(
                    it.usersSearched,
                    userId,
                    true,
                ),
            )
        }
    }
}
