/*
 * Handles an updated creator list by maybe calling notFriendRequestUser for userId, resetting the
 * view model's event to none, then applying rows.
 */
package app.creators

import app.profile.model.RelevantCreatorItem
import com.selvatec.android.inAppSession.SessionSocialRequests

internal class UpdatedListHandler(
    private val userId: String,
    private val viewModel: FollowSuggestionsViewModel,
    private val originalList: List<RelevantCreatorItem>,
) : (List<RelevantCreatorItem>) -> Unit {
    override fun invoke(updatedList: List<RelevantCreatorItem>) {
        if (SessionSocialRequests.isThereMoreThanOneSocialList()) {
            SessionSocialRequests.notFriendRequestUser(userId)
        }
        viewModel.setEventNone()
        // The originalList captured at construction is passed along with the new list.
        viewModel.applyRowsOf(updatedList, originalList)
    }
}
