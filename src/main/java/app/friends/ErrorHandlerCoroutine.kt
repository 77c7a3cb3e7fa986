/*
 * Catch handler for a flow: it ignores the collector and reports the throwable to the view model.
 */
package app.friends

import kotlinx.coroutines.flow.FlowCollector

class ErrorHandlerCoroutine(
    private val viewModel: FriendsListViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        viewModel.reportError(e)
    }

}
