/*
 * Receives unseen-count results from a flow. Only a Success result has any effect: it clears the
 * pending-invalidation flag in the preferences cache, then pushes the count into the view state
 * through CountUpdateReducer.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.CountResponse
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.FlowCollector

class UnseenCountCollector(
    private val model: ProfileViewModel
) : FlowCollector<Resource<CountResponse>> {

    override suspend fun emit(value: Resource<CountResponse>) {
        handleUnseenCount(value)
    }

    private fun handleUnseenCount(resource: Resource<CountResponse>) {
        if (resource is Resource.Success) {
            model.preferencesCache.invalidateUnseenPendingRequest = false
            // A success with null data counts as zero; for example, data == null gives
            // friendsCount 0.
            val count = resource.data?.count ?: 0
            model.viewState.updateState(CountUpdateReducer(count))
        } else if (resource is Resource.Error) {
        } else if (resource is Resource.Loading) {
        }
    }
}
