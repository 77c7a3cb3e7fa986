/*
 * Success callback for unfriending: calls notFriendRequestUser for the user only when the session
 * has more than one social list, then resets the event and shows the updated rows.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests

internal class UnFriendSuccessHandler(
	private val userId: String,
	private val viewModel: SharesViewModel,
) : (List<UserRow>) -> Unit {
	override fun invoke(updatedList: List<UserRow>) {
		with(SessionSocialRequests) {
			if (isThereMoreThanOneSocialList()) {
				notFriendRequestUser(userId)
			}
		}
		viewModel.setEventNone()
		viewModel.updateListBasedOnSearchMode(updatedList)
	}
}
