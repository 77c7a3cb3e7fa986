/*
 * Completes a cancelled request: given the updated user list, it may clear the user's request
 * state in the session, then resets the model's event and refreshes the list.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

internal class CancelRequestSuccessHandler(
    private val userId: String,
    private val model: LikesViewModel,
) : (List<UserRow>) -> Unit { // updates SessionSocialRequests and syncs UI with the latest social list
    override fun invoke(updatedList: List<UserRow>) {
        // Session state changes only when it holds more than one social list; the model is updated
        // in every case.
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.notFriendRequestUser(userId)
        }
        model.setEventNone()
        model.updateListBasedOnSearchMode(updatedList)
    }
}
