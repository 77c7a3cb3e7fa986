/*
 * After an accepted request, records the acceptance for userId and row in session social requests
 * only when more than one social list exists, then gives the updated list to the view model's
 * search-mode-aware update.
 */
package app.friends

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

class AcceptRequestCallback(
    private val userId: String,
    private val row: UserRow,
    private val viewModel: FriendsListViewModel
) : (List<UserRow>) -> Unit {
    override fun invoke(updatedList: List<UserRow>) {
        if (SessionSocialRequests.isThereMoreThanOneSocialList())
            SessionSocialRequests.acceptRequestUser(userId, row)
        viewModel.updateListBasedOnSearchMode(updatedList)
    }
}
