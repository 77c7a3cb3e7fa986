/*
 * Provides a list callback that ignores the list it gets and asks the view model to refresh for
 * the accepted user.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import com.selvatec.android.data.domain.UserRow

/** Updates the lists for the user who became a friend. */
internal class AcceptRequestListUpdate(
    private val user: UserRow?,
    private val model: SocialListRalreRixViewModel
):(List<UserRow>) -> Unit{
    override fun invoke(updatedList: List<UserRow>) {
        // A null user or id makes this do nothing.
        user?.id?.let { model.updateListsForFriendsUi(userId = it) }
    }
}
