/*
 * Coroutine body launched by UnFriendErrorHandler; it reports the view model's blocked-action
 * message as an error.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import kotlinx.coroutines.CoroutineScope

internal class UnFriendBlockedErrorBlock(private val viewModel: SharesViewModel) :
	suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		viewModel.sendError(viewModel.actionBlockedString)
	}
}
