/*
 * Calls creatorDiscoveryCachedPostBEUseCase once inside a flow and suspends until it finishes,
 * catching and dropping any exception it throws.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun CoroutineScope.recachedDiscoveryCall(viewModel: DiscoveryViewModel) {

    flow {
        viewModel.creatorDiscoveryCachedPostBEUseCase()
        emit(Unit)
    }
        .catch {  }
        .catch {  }
        .collect {

        }
}
