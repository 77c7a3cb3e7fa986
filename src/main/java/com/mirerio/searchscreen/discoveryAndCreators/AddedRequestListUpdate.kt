/*
 * Handles a successful add: it stores the friend in the session request lists when several lists
 * exist, then shows the returned list as suggestions.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

class AddedRequestListUpdate(
    private val friendId: String,
    private val user: UserRow,
    private val viewModel: PostsSearchViewModel
) : Function1<List<UserRow>, Unit> {
    override fun invoke(updatedList: List<UserRow>) {

        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.addUser(friendId, user)
        }

        // This runs whether or not the session step ran.
        viewModel.stateWrapper.updateState {
            it.copy(
                usersSearched = updatedList
            )
        }


    }

}
