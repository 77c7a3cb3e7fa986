/*
 * Callback for the updated list once a friend is added. It records friendId and the user in
 * SessionSocialRequests only when isThereMoreThanOneSocialList() returns true. It then resets the
 * model's event and shows the list through updateListBasedOnSearchMode.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

internal class AddedSuccessHandler(
    private val friendId: String,
    private val user: UserRow,
    private val model: SharesViewModel
) : (List<UserRow>) -> Unit {
    override operator fun invoke(updatedList: List<UserRow>) {
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.addUser(friendId, user)
        }
        model.setEventNone()
        model.updateListBasedOnSearchMode(updatedList)
    }
}
