/*
 * Flow error handler that ignores both the collector and the thrown error and only calls the view
 * model's resetEvents.
 */
package app.choice

import com.selvatec.android.data.socialUser.SReactionsResponse
import kotlinx.coroutines.flow.FlowCollector

class LoadErrorRecoveryCoroutine(
    private val viewModel: FollowersViewModel,
) {
    suspend fun run(collector: FlowCollector<SReactionsResponse>, error: Throwable) {
        viewModel.resetEvents()
    }
}
