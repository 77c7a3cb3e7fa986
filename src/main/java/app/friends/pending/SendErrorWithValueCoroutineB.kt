/*
 * Coroutine body, run with a CoroutineScope receiver, that passes the stored userId string to the
 * view model's sendError.
 */
package app.friends.pending

import kotlinx.coroutines.CoroutineScope

internal class SendErrorWithValueCoroutineB(
    private val viewModel: PendingRequestsViewModel,
    private val userId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        viewModel.sendError(userId)
    }
}
