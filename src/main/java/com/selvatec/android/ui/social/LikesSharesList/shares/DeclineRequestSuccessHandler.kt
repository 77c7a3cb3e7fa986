/*
 * Success callback for declining a request: calls the session's notFriendRequestUser for the user
 * only when more than one social list exists, then resets the event and shows the updated rows.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

internal class DeclineRequestSuccessHandler(
	private val userId: String,
	private val viewModel: SharesViewModel,
) : (List<UserRow>) -> Unit {
	override fun invoke(updatedList: List<UserRow>) {
		with(SessionSocialRequests) {
			if (isThereMoreThanOneSocialList()) {
				notFriendRequestUser(userId)
			}
		}
		// The event is reset before the list is replaced.
		viewModel.setEventNone()
		viewModel.updateListBasedOnSearchMode(updatedList)
	}
}
