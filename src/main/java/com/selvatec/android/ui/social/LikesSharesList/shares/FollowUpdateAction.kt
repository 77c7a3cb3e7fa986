/*
 * After a follow, calls the session's followRequest with id only when more than one social list
 * exists, then sets amIfollowing on the row whose id equals notNullId. It changes loadedUserRows
 * when searchMode is on and userRowList otherwise, so the other list is left untouched.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import com.selvatec.android.inAppSession.SessionSocialRequests
import kotlinx.coroutines.flow.update

internal class FollowUpdateAction(
	private val id: String,
	private val viewModel: SharesViewModel,
	private val notNullId: String
) : () -> Unit {
	override fun invoke() {
		with(SessionSocialRequests) {
			if (isThereMoreThanOneSocialList()) {
				followRequest(id)
			}
		}
		if ((viewModel.sharesState.stateCurrentValue as SharesState).searchMode) {
			// update applies the change atomically to the current state.
			viewModel._state.update {
				val newData = it.loadedUserRows.map { item ->
					if (item?.id == notNullId) {
						item.copy(amIfollowing = true)

					} else {
						item
					}
				}
				it.copy(
					loadedUserRows = newData,
				)
			}
		} else {
			viewModel._state.update {
				val newData = it.userRowList.map { item ->
					if (item?.id == notNullId) {
						item.copy(amIfollowing = true)

					} else {
						item
					}
				}
				it.copy(
					userRowList = newData,
				)
			}
		}
	}
}
