/*
 * Completes an accepted request: given the updated user list, it may record the acceptance in the
 * session, then clears the model's event and refreshes the displayed list.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

internal class AcceptRequestSuccessHandler(
    private val userId: String,
    private val user: UserRow?,
    private val model: LikesViewModel,
) : (List<UserRow>) -> Unit { // updates SessionSocialRequests and syncs UI with the latest social list
    override fun invoke(updatedList: List<UserRow>) {
        // Session state changes only when it holds more than one social list; the model is updated
        // either way.
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.acceptRequestUser(userId, user)
        }
        model.setEventNone()
        model.updateListBasedOnSearchMode(updatedList)
    }
}
