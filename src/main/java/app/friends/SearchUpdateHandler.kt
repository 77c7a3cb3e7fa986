/*
 * Applies a search result list to the view model: calls SessionSocialRequests.notFriendRequestUser
 * for userId only when more than one social list exists, then clears the event and updates the
 * list.
 */
package app.friends

import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.data.domain.UserRow

class SearchUpdateHandler(
    private val userId: String,
    private val viewModel: FriendsListViewModel
) : (List<UserRow>) -> Unit {

    override fun invoke(updateList: List<UserRow>) {
        if (SessionSocialRequests.isThereMoreThanOneSocialList())
            SessionSocialRequests.notFriendRequestUser(userId)

        viewModel.setEventNone()
        viewModel.updateListBasedOnSearchMode(updateList)
    }
}
