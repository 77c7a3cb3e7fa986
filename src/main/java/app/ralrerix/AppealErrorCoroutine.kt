/*
 * Ignores its collector and throwable arguments and raises the appeal error event through
 * AppealErrorReducer.
 */
package app.ralrerix

import kotlinx.coroutines.flow.FlowCollector

class AppealErrorCoroutine(
    private val viewModel: SingleRalreRixViewModel
) {
    suspend operator fun invoke(flowCollector: FlowCollector<*>, throwable: Throwable) {
        viewModel.feedState.updateState(AppealErrorReducer)
    }
}
