/*
 * Callback for the updated list once a request is cancelled. It clears userId's request state in
 * SessionSocialRequests only when isThereMoreThanOneSocialList() returns true. The event reset and
 * list update always run afterwards.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

internal class CancelRequestSuccessHandler(
    private val userId: String,
    private val model: SharesViewModel
) : (List<UserRow>) -> Unit {
    override operator fun invoke(updatedList: List<UserRow>) {
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.notFriendRequestUser(userId)
        }
        model.setEventNone()
        model.updateListBasedOnSearchMode(updatedList)
    }
}
