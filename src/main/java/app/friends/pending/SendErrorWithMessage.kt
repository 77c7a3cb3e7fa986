/*
 * Holds one fixed message and, when invoked in a coroutine scope, passes it to the view model's
 * sendError.
 */
package app.friends.pending

import kotlinx.coroutines.CoroutineScope

class SendErrorWithMessage(
    private val viewModel: PendingRequestsViewModel,
    private val message: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.sendError(message)
    }
}
