/*
 * Flow body that deletes the cache entry for cacheKey through the view model's use case and only
 * then emits a single Unit, so if the delete throws, nothing is emitted.
 */
package com.cytalor.profile.profileView.relevantUsers

import kotlinx.coroutines.flow.FlowCollector

internal class RelevantUsersDeleteCacheFlow(
    private val viewModel: RelevantUsersViewModel,
    private val cacheKey: String
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        viewModel.deleteCacheItemUseCase.invoke(cacheKey)
        collector.emit(Unit)
    }
}
