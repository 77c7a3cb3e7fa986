/*
 * When a load fails, ends loading with the loaded event, then resets the view model's list to an
 * empty user, no ids, no fetch event and no post.
 */
package app.ralrerix

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import kotlinx.coroutines.flow.FlowCollector

class ClearRalreRixErrorCoroutine(
    private val viewModel: SingleRalreRixViewModel
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<*>, throwable: Throwable) {
        viewModel.feedState.updateState(transform = ClearRalreRixReducer)
        viewModel.updateMyList(
            continuationToken = "",
            newList = emptyList(),
            event = RalreRixEvent.None,
            message = null
        )
    }
}
