/*
 * Sends a session follow request for userId only when more than one social list exists, then
 * always calls updateRowsForSearch with true.
 */
package app.friends

import com.selvatec.android.inAppSession.SessionSocialRequests

class FollowUserAction(
    private val userId: String,
    private val viewModel: FriendsListViewModel
) : () -> Unit {

    override fun invoke() {
        if (SessionSocialRequests.isThereMoreThanOneSocialList())
            SessionSocialRequests.followRequest(userId)

        viewModel.updateRowsForSearch(userId, true)
    }
}
