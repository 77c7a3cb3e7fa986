/*
 * Coroutine body, launched by UnFollowErrorHandler, that passes its stored unfollow failure
 * message to the view model's sendError.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import kotlinx.coroutines.CoroutineScope

internal class UnFollowErrorBlock(
    private val viewModel: SharesViewModel,
    private val mess: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.sendError(mess)
    }
}
