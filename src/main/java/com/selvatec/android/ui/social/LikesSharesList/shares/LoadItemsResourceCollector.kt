/*
 * Collects the shares load flow. Every emission first resets the loading state. Only a Success
 * carrying data reaches sendItemsToShares. After that the policy is set to Cache and the loading
 * flag is cleared.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class LoadItemsResourceCollector(
    private val viewModel: SharesViewModel,
) : FlowCollector<Resource<SReactionsResponse>> {
    override suspend fun emit(value: Resource<SReactionsResponse>) {
        viewModel.sharesState.updateState(transform = EmitResetStateUpdate)

        // Error and Loading emissions change nothing more, and a Success whose data is null is
        // skipped as well.
        when (value) {
            is Resource.Success -> value.data?.let { dataResponse ->
                viewModel.sendItemsToShares(response = dataResponse)
            }

            is Resource.Error -> {}

            is Resource.Loading -> {}

            else -> {}
        }

        // After any emission, later loads use the cache until LoadItemsCatchHandler sets the
        // policy back.
        viewModel.policy = NetworkPolicy.Cache

        viewModel.loading.value = false
    }
}
