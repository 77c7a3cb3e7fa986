/*
 * Holds one fixed label and, when invoked in a coroutine scope, passes it to the view model's
 * sendError.
 */
package app.friends.pending

import kotlinx.coroutines.CoroutineScope

class SendErrorWithLabel(
    private val viewModel: PendingRequestsViewModel,
    private val label: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.sendError(label)
    }
}
