/*
 * Action run after an unfollow. It may record the unfollow in the session, then marks the matching
 * user row as not following.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import com.selvatec.android.inAppSession.SessionSocialRequests
import kotlinx.coroutines.flow.update

internal class UnFollowUpdateAction(
    private val id: String,
    private val viewModel: SharesViewModel,
    private val notNullId: String,
) : () -> Unit {
    override fun invoke() {
        // The unfollow is recorded in the session only when more than one social list exists.
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.unfollowRequest(id)
        }

        // In search mode only loadedUserRows is updated, and otherwise only userRowList. A row
        // whose id equals notNullId gets amIfollowing false. Other rows and null entries pass
        // through unchanged.
        if (viewModel.sharesState.stateCurrentValue.searchMode) {
            viewModel._state.update { state -> state.copy(loadedUserRows = state.loadedUserRows.map { row -> if (row?.id == notNullId) row.copy(amIfollowing = false) else row }) }
        } else {
            viewModel._state.update { state -> state.copy(userRowList = state.userRowList.map { row -> if (row?.id == notNullId) row.copy(amIfollowing = false) else row }) }
        }
    }
}
