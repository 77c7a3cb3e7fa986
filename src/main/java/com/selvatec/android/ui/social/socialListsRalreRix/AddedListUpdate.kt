/*
 * Provides a list callback that ignores its list and has the view model show the user's request as
 * pending.
 */
package com.selvatec.android.ui.social.socialListsRalreRix

import com.selvatec.android.data.domain.UserRow

/** Updates the lists for the user to whom I sent a request. */


internal class AddedListUpdate(
    private val user: UserRow?,
    private val model:SocialListRalreRixViewModel
) :
    (List<UserRow>) -> Unit {

    override fun invoke(updatedList: List<UserRow>) {
        // Skipped when user or its id is null.
        user?.id?.let { model.updateListsForPendingIfIDidRequestUi(userId = it) }

    }
}
