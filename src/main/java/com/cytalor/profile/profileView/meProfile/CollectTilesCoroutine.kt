/*
 * Deletes the cache entry for the given key on the IO dispatcher and waits for it, ignoring any
 * failure.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun collectTiles(model: ProfileViewModel, deleteCacheKey: String) {

    flow<Unit> {

        model.deleteCacheUseCase(deleteCacheKey)

        // Emitted after the delete, so collect returns only once deletion has finished.
        emit(
            value = Unit
        )

    }.flowOn(
        context = Dispatchers.IO
    ).catch {

        // errors are ignored
    }.collect {

        // do nothing
    }

}
