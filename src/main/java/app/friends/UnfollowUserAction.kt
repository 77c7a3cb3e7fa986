/*
 * Sends a session unfollow request for userId only when more than one social list exists, then
 * always calls updateRowsForSearch with false.
 */
package app.friends

import com.selvatec.android.inAppSession.SessionSocialRequests

class UnfollowUserAction(
    private val userId: String,
    private val viewModel: FriendsListViewModel
) : () -> Unit {

    override fun invoke() {
        if (SessionSocialRequests.isThereMoreThanOneSocialList())
            SessionSocialRequests.unfollowRequest(userId)

        viewModel.updateRowsForSearch(userId, false)
    }
}
