/*
 * Catch handler for the profile request that extracts the message and status code from the error
 * and records a block when the code is 423. It then writes the code into the state as a profile
 * error.
 */
package app.feed2

import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.ui.social.BlockCache
import kotlinx.coroutines.flow.FlowCollector

class ApiErrorHandler(
    private val viewModel: OtherProfileViewModel
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        val apiError = throwable.getApiNetworkMessageAndCode()
        val resource = apiError

        // 423 marks the requested profile as blocked
        if (resource.second == 423) {
            BlockCache.addBlock(viewModel.requestId.orEmpty())
        }

        // The handler emits nothing, so the flow ends after this update.
        viewModel.stateWrapper.updateState(ApiErrorReducer(resource))
    }
}
