/*
 * Deletes the cached discovery-search screen entry and then runs the callback, but only if the
 * deletion did not throw.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.selvatec.android.data.CacheKeyScreensEnum
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun DiscoveryViewModel.removeCachedScreenTable(lamda: () -> Unit) {
    flow {
        // The enum constant's name is the cache key.
        deleteCacheUseCase.invoke(CacheKeyScreensEnum.DiscoveryScreenSearch.name)
        // The emit comes after the deletion, so the callback runs only once the deletion has
        // finished.
        emit(Unit)
    }.catch {
        // Errors are swallowed; the callback is then not invoked.
    }.collect(DeleteCacheCollector(lamda))
    // delete cached screen
}
