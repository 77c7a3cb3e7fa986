/*
 * Provides a list callback that drops its argument and tells the view model this user is not a
 * friend.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import com.selvatec.android.data.domain.UserRow

/** Updates the lists for the user who is not a friend. */


internal class AddedNotFriendsUpdate(
    private val user: UserRow?,
    private val model:SocialListRalreRixViewModel
) :
    (List<UserRow>) -> Unit {

    override fun invoke(old: List<UserRow>) {
        // Nothing happens if user or its id is null.
        user?.id?.let { model.updateListsForNotFriendsUi(userId = it) }
    }

}
