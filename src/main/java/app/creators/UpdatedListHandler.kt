/*
 * Handles an updated creator list by maybe calling notFriendRequestUser for userId, resetting the
 * view model's event to none, then applying rows.
 */
package app.creators

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

internal class UpdatedListHandler(
    private val userId: String,
    private val viewModel: FollowSuggestionsViewModel,
    private val originalList: List<UserRow>,
) : (List<UserRow>) -> Unit {
    override fun invoke(updatedList: List<UserRow>) {
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.notFriendRequestUser(userId)
        }
        viewModel.setEventNone()
        // The originalList captured at construction is passed along with the new list.
        viewModel.applyRows(updatedList, originalList)
    }
}
