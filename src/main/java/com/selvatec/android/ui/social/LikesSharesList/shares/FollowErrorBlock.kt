/*
 * Coroutine body, launched by FollowMessageHandler, that passes its stored message to the view
 * model's sendError when it runs.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import kotlinx.coroutines.CoroutineScope

internal class FollowErrorBlock(
    private val viewModel: SharesViewModel,
    private val mess: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.sendError(mess)
    }
}
