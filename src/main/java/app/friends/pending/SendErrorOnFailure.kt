/*
 * Failure handler shaped like a flow catch block: it forwards the thrown cause to the view model's
 * sendError.
 */
package app.friends.pending

import kotlinx.coroutines.flow.FlowCollector

class SendErrorOnFailure(
    private val viewModel: PendingRequestsViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        viewModel.sendError(cause)
    }
}
