/*
 * Flow catch handler that ignores which error occurred and resets the view state through
 * ResetStateReducer.
 */
package app.feed2

import kotlinx.coroutines.flow.FlowCollector

class ResetStateHandler(
    private val viewModel: OtherProfileViewModel
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        viewModel.stateWrapper.updateState(ResetStateReducer)
    }
}
