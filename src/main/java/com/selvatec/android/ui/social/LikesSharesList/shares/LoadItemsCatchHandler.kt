/*
 * Catch block for the shares load flow. On any exception it puts the network policy back, stops
 * refreshing, keeps the shown list and sends the error to the error toast.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.social.EventUserRow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class LoadItemsCatchHandler(
    private val viewModel: SharesViewModel,
) : suspend (FlowCollector<Resource<SReactionsResponse>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Resource<SReactionsResponse>>,
        error: Throwable,
    ) {
        // This undoes the Cache policy that LoadItemsResourceCollector sets after an emission.
        viewModel.policy = NetworkPolicy.Network
        viewModel.stopRefreshing()

        // A failed load keeps the rows already shown, in LoadMore request mode with loadingItems
        // cleared, and the error is shown as the likes tab shows its own.
        viewModel._state.update { state ->
            state.copy(
                eventName = EventUserRow.LoadMore,
                loadingItems = false,
            )
        }
        viewModel.sendError(error)
    }
}
