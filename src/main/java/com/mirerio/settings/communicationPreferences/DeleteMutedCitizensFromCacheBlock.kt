/*
 * Flow block that deletes the cached muted-citizens entry through the view model's use case, then
 * emits a single Unit once deletion returns.
 */
package com.mirerio.settings.communicationPreferences

import com.selvatec.android.data.CacheKeyScreensEnum
import kotlinx.coroutines.flow.FlowCollector

private class DeleteMutedCitizensFromCacheBlock(val viewModel: CommsPreferencesViewModel) :
    suspend (FlowCollector<Unit>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>) {
        viewModel.deleteCacheKeyItemUseCase.invoke(CacheKeyScreensEnum.MuteCitizens.name)
        collector.emit(Unit)
    }
}
