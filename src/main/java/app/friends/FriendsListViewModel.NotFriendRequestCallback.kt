/*
 * Calls notFriendRequestUser for userId in session social requests only when more than one social
 * list exists, resets the view model's event to none, and only then forwards the updated list.
 */
package app.friends

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

class NotFriendRequestCallback(
    private val userId: String,
    private val viewModel: FriendsListViewModel
) : (List<UserRow>) -> Unit {
    override fun invoke(updatedList: List<UserRow>) {
        if (SessionSocialRequests.isThereMoreThanOneSocialList())
            SessionSocialRequests.notFriendRequestUser(userId)
        viewModel.setEventNone()
        viewModel.updateListBasedOnSearchMode(updatedList)
    }
}
