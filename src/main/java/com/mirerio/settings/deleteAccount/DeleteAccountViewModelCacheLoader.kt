/*
 * Removes the charity-categories and charities cache entries through the view model's use case,
 * ignoring failures.
 */
package com.mirerio.settings.deleteAccount

import com.selvatec.android.data.CacheKeyScreensEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.zip

internal suspend fun CoroutineScope.deleteCategoriesOfCharityAndCharitiesFromCache(model: DeleteAccountViewModel) {
    // Each deletion emits once when done; catch swallows its errors, zip pairs the two emissions
    // and collect waits for the pair.
    flow<Unit> {
        model.deleteCacheKeyItemUseCase(CacheKeyScreensEnum.CategoriesOfCharity.name)
        emit(Unit)
    }
        .catch { emit(Unit) }
        .zip(
            other = flow<Unit> {
                model.deleteCacheKeyItemUseCase(CacheKeyScreensEnum.Charities.name)
                emit(Unit)
            }
                .catch { },
            transform = { _, _ -> }
        )
        .collect { }
}
