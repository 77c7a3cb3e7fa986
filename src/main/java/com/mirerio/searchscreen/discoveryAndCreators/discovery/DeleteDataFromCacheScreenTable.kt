/*
 * Deletes the cached pages of the discovery-search screen and then runs the callback, but only if
 * the deletion did not throw.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun DiscoveryViewModel.removeCachedScreenTable(lamda: () -> Unit) {
    flow {
        // Each page is cached under the enum constant's name, its page number and the API version
        // (see DiscoveryRepoImpl). A page holds at least one item, so no page number passes the
        // number of items shown.
        for (page in 0..discoveryState.stateCurrentValue.discoveryFeedItems.size)
            deleteCacheUseCase.invoke(CacheKeyScreensEnum.DiscoveryScreenSearch.toString() + page + ",apiVersion=" + ApiVersions.DISCOVER_FEED.version)
        // The emit comes after the deletion, so the callback runs only once the deletion has
        // finished.
        emit(Unit)
    }.catch {
        // Errors are swallowed; the callback is then not invoked.
    }.collect(DeleteCacheCollector(lamda))
    // delete cached screen
}
