/*
 * A suspending callable that ignores its scope argument and passes the stored message string to
 * the view model's sendError.
 */
package com.selvatec.android.ui.friendSuggestions

import kotlinx.coroutines.CoroutineScope

private class AddedErrorSender(
    private val viewModel: FriendsSuggestionViewModel,
    private val it: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendError(it)
    }
}
