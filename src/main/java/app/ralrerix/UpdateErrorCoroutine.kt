/*
 * Ignores its collector and throwable arguments and lets the view model set its error message
 * state.
 */
package app.ralrerix

import kotlinx.coroutines.flow.FlowCollector

class UpdateErrorCoroutine(
    private val viewModel: SingleRalreRixViewModel
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<*>, throwable: Throwable) {
        viewModel.updateStateWithErrorMessage()
    }
}
