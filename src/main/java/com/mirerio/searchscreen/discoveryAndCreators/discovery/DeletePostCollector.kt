/*
 * Works as a collector whose emitted flow value is ignored: it runs the view model's delete use
 * case for postId and stops there if it emits nothing. Otherwise it sets a DeleteSuccss feed event
 * naming the post and removes that post from the discovery state.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.selvatec.android.ui.feedComponents.FeedEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class DeletePostCollector(
    private val viewModel: DiscoveryViewModel,
    private val postId: String
) : FlowCollector<Flow<Unit>> {
    override suspend fun emit(value: Flow<Unit>) {
        var deleted = false
        value.catch {

        }.collect { deleted = true }
        // The use case's flow emits only when the post was deleted; a failed API call completes
        // it without an emission, a failed local delete throws.
        if (!deleted) return
        // The feed is updated once the delete flow has completed successfully
        viewModel.updateMyState(
            viewModel._uiFeedState.value.copy(
                event = FeedEvents.DeleteSuccss,
                postDeleted = postId
            )
        )
        // Removes every item whose id equals postId, so if no item matches, the list keeps the
        // same contents.
        viewModel.discoveryState.updateState {
            it.copy(
                discoveryFeedItems = it.discoveryFeedItems.filter { it.id != postId }
            )
        }
    }
}
