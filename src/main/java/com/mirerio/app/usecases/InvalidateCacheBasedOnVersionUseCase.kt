/*
 * Runs once per version literal: it stores the literal, clears the key-value cache, then clears
 * the image disk cache and deletes the social feed data in the background.
 */
package com.mirerio.app.usecases

import com.selvatec.android.app.commonUseCases.socialDataFeedUseCase.DeleteAllDataOfSocialFeedUseCase
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class InvalidateCacheBasedOnVersionUseCase(
    private val preferenceCache: IPreferencesCacheInteractor,
    val deleteAllDataOfSocialFeedUseCase: DeleteAllDataOfSocialFeedUseCase,
    private val glideInteractor: IGlideInteractor
) {
    operator fun invoke() {
        // Returns early only when the stored version equals the literal; null or any other value
        // falls through to the reset.
        if ("1769502355" == preferenceCache.appVersion && !preferenceCache.appVersion.isNullOrBlank()) {
            return
        }
        // Saving first means the next invoke returns early even if the background cleanup fails.
        preferenceCache.saveAppVersion("1769502355")
        preferenceCache.invalidaterKeyValueCache()
        // The new scope is not tied to the caller, so invoke returns before the cleanup finishes
        // and nothing waits for it.
        CoroutineScope(Dispatchers.Default).launch {
            glideInteractor.cleadDiskCache()
            flow {
                deleteAllDataOfSocialFeedUseCase()
                emit(Unit)
            }.catch {
                // Failures while deleting the feed data are ignored
            }.collect()
        }
    }
}
