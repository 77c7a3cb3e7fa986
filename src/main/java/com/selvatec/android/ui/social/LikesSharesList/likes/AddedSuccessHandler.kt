/*
 * Completes an add: given the updated user list, it may record the new friend in the session, then
 * clears the model's event and refreshes the displayed list.
 */
package com.selvatec.android.ui.social.LikesSharesList.likes

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

internal class AddedSuccessHandler(
    private val friendId: String,
    private val user: UserRow?,
    private val model: LikesViewModel,
) : (List<UserRow>) -> Unit { // updates SessionSocialRequests and syncs UI with the latest social list
    override fun invoke(updatedList: List<UserRow>) {
        // Session state changes only when it holds more than one social list; the event reset and
        // list refresh always run.
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.addUser(friendId, user)
        }
        model.setEventNone()
        model.updateListBasedOnSearchMode(updatedList)

    }

}
