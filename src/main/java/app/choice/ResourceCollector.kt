/*
 * Collects Resource-wrapped follower pages for the view model: each emission first turns off the
 * invalidate-my-followers flag, then, if it carries data, stores the page count before passing the
 * response to onResponse.
 */
package app.choice

import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector

class ResourceCollector(
    private val viewModel: FollowersViewModel,
) : FlowCollector<Resource<SReactionsResponse?>> {
    override suspend fun emit(value: Resource<SReactionsResponse?>) {
        handleResource(value)
    }

    fun handleResource(value: Resource<SReactionsResponse?>) {
        viewModel.preferencesCacheInteractor.invalidateMyFollowersList = false
        // An emission with null data still resets the flag but changes nothing else.
        value.data?.let { response ->
            viewModel.setPages(response.pages)
            viewModel.onResponse(response)
        }
    }
}
