/*
 * Matches an error-handler signature but ignores both arguments, always writing the captured post
 * and parents into the shared feed state through SingleRalreRixLoadReducer.
 */
package app.ralrerix

import com.selvatec.android.data.domain.RalreRixDomain
import kotlinx.coroutines.flow.FlowCollector

class SingleRalreRixLoadCoroutine(
    private val viewModel: SingleRalreRixViewModel,
    private val domain: RalreRixDomain?,
    private val list: List<RalreRixDomain>?
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<*>, throwable: Throwable) {
        viewModel.feedState.updateState(SingleRalreRixLoadReducer(domain, list))
    }
}
