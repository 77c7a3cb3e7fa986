/*
 * Updates the view model's state for any failed request, whatever error is passed in.
 */
package app.ralrerix

import kotlinx.coroutines.flow.FlowCollector

/**
 * Class that handles the http error data
 */
internal class HttpFailureHandler(private val viewModel: SingleRalreRixViewModel) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<*>,
        e: Throwable
    ) {

        viewModel.updateStateAfterHttpFailure()
    }
}
