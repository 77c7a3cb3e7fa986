/*
 * Search flow error handler that, whatever the error, sets the state event to isEmptySearch and
 * leaves the other state fields as they were.
 */
package app.choice

import com.selvatec.android.ui.social.EventUserRow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class EmptySearchStateCoroutine(
    private val viewModel: FollowersViewModel,
) {
    suspend fun run(collector: FlowCollector<String>, error: Throwable) {
        viewModel._state.update {
            it.copy(eventName = EventUserRow.isEmptySearch)
        }
    }
}
