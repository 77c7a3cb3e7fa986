/*
 * When several social lists exist, marks userId through notFriendRequestUser in session social
 * requests; either way it clears the view model's event before handing the updated list to
 * updateListBasedOnSearchMode.
 */
package app.friends

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

class NotFriendRequestCallbackAlt(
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
