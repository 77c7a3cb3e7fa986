/*
 * Coroutine body that sends the view model's action-blocked string as an error. It holds no user
 * id.
 */
package app.friends.pending

import kotlinx.coroutines.CoroutineScope

internal class SendErrorDefaultCoroutineB(
    private val viewModel: PendingRequestsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        viewModel.sendError(viewModel.actionBlockedString)
    }
}
