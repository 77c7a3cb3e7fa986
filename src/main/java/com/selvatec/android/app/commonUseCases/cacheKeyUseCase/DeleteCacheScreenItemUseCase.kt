/*
 * Removes the cached data stored under one screen key by passing that key unchanged to the
 * cache-key repository.
 */
package com.selvatec.android.app.commonUseCases.cacheKeyUseCase

import com.selvatec.android.app.repositories.cacheKey.ICacheKeyRepo

/**
 * Delete Screen from cache after any  operation on item that can provide change data
 *
 */
class DeleteCacheScreenItemUseCase(private val repo: ICacheKeyRepo) {
    suspend operator fun invoke(screen: String) {
        repo.deletedDataFromCacheKey(screen)
    }
}
