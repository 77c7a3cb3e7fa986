/*
 * Callback for the updated list once a request is accepted. It copies the acceptance into
 * SessionSocialRequests only when isThereMoreThanOneSocialList() returns true. It then resets the
 * model's event and passes the list to updateListBasedOnSearchMode.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

internal class AcceptRequestSuccessHandler(
    private val userId: String,
    private val user: UserRow,
    private val model: SharesViewModel
) : (List<UserRow>) -> Unit {
    override operator fun invoke(updatedList: List<UserRow>) {
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.acceptRequestUser(userId, user)
        }
        // The event is reset before the list is applied, whichever way the check above went.
        model.setEventNone()
        model.updateListBasedOnSearchMode(updatedList)
    }
}
