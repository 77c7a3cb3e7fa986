/*
 * Deletes a cache entry on refresh by running deleteCacheUseCase inside a flow and collecting it,
 * so the caller suspends until it finishes.
 */
package com.selvatec.android.ui.social.uploadContent

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Handles cache deletion when a refresh is requested.
 * 
 * Deletes the cache entry through deleteCacheUseCase; failures are ignored.
 * 
 * @param cacheKey The key identifying which cache to delete
 */
internal suspend fun UploadViewModel.deleteCacheOnRefresh(cacheKey: String) {
    // The catch operator turns exceptions from the use case into silent completion, so the caller
    // continues whether or not deletion succeeded.
    flow {
        deleteCacheUseCase.invoke(cacheKey)
        emit(Unit) // Emit a completion signal
    }.catch {
        // Errors from the cache deletion are swallowed
    }.collect { }
}
