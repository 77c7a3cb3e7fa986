/*
 * After adding a user, mirrors the addition for userId and row into session social requests only
 * when there is more than one social list, then passes the updated list to
 * updateListBasedOnSearchMode.
 */
package app.friends

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

class AddUserCallback(
    private val userId: String,
    private val row: UserRow,
    private val viewModel: FriendsListViewModel
) : (List<UserRow>) -> Unit {
    override fun invoke(updatedList: List<UserRow>) {
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) SessionSocialRequests.addUser(
            userId,
            row
        )
        viewModel.updateListBasedOnSearchMode(updatedList)
    }
}
