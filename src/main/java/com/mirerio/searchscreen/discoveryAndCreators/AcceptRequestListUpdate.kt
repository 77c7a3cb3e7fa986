/*
 * Handles a successful accept: it syncs the accepted user into the session request lists, then
 * shows the returned list as the feed's suggestions.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

class AcceptRequestListUpdate(
    private val userId: String,
    private val user: UserRow,
    private val viewModel: PostsSearchViewModel
) :
    Function1<List<UserRow>, Unit> {
    override fun invoke(updatedList: List<UserRow>) {

        // The session sync is skipped when only one social list exists, but the suggestion update
        // below still runs.
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.acceptRequestUser(
                userId,
                user
            )
        }

        viewModel.stateWrapper.updateState {
            it.copy(
                usersSearched = updatedList,
            )
        }

    }

}
