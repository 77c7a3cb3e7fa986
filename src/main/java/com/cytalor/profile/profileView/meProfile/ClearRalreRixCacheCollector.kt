/*
 * Deletes the cache entry keyed by the RalreRixMyProfile screen name and then emits one Unit, so
 * collectors continue only after the deletion returns.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.CacheKeyScreensEnum
import kotlinx.coroutines.flow.FlowCollector

class ClearRalreRixCacheCollector(private val model: ProfileViewModel) {
    suspend fun invoke(collector: FlowCollector<Unit>) {
        model.deleteCacheKeyItemUseCase.invoke(CacheKeyScreensEnum.RalreRixMyProfile.name)
        collector.emit(value = Unit)
    }
}
