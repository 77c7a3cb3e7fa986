/*
 * Coroutine body launched by UnFollowBlockAction. It sends the view model's actionBlockedString
 * through sendError.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import kotlinx.coroutines.CoroutineScope

internal class UnFollowBlockedErrorBlock(
    private val viewModel: SharesViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.sendError(viewModel.actionBlockedString)
    }
}
