/*
 * Coroutine body that, once launched in a scope, reports the message given at construction as an
 * error through the view model.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import kotlinx.coroutines.CoroutineScope

internal class DeclineRequestItemErrorBlock(
	private val viewModel: SharesViewModel,
	private val message: String
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		viewModel.sendError(message)
	}
}
