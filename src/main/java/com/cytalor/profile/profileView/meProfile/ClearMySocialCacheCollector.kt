/*
 * Deletes the cache entry keyed by the MySocialOverview screen name, then emits one Unit so
 * downstream steps run only after the deletion.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.CacheKeyScreensEnum
import kotlinx.coroutines.flow.FlowCollector

class ClearMySocialCacheCollector(private val model: ProfileViewModel) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        model.deleteCacheKeyItemUseCase.invoke(CacheKeyScreensEnum.MySocialOverview.name)
        collector.emit(value = Unit)
    }
}
