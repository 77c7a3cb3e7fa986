/*
 * When a load fails, ends loading with the loaded event, then resets the view model's list to an
 * empty user, no ids, no fetch event and no post.
 */
package app.ralrerix

import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import kotlinx.coroutines.flow.FlowCollector

class ClearRalreRixErrorCoroutine(
    private val viewModel: SingleRalreRixViewModel
) {
    suspend operator fun invoke(flowCollector: FlowCollector<*>, throwable: Throwable) {
        viewModel.feedState.updateState(reducer = ClearRalreRixReducer)
        viewModel.updateMyList(
            appUser = "",
            newIds = emptyList(),
            fetchType = RalreRixEvent.None,
            ralreRix = null
        )
    }
}
