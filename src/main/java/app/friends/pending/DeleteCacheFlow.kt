/*
 * Flow body that deletes the pending-list cache key through the view model's use case, then emits
 * Unit once.
 */
package app.friends.pending

import com.selvatec.android.data.CacheKeyScreensEnum
import kotlinx.coroutines.flow.FlowCollector

class DeleteCacheFlow(
    private val viewModel: PendingRequestsViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        viewModel.deleteCacheScreenItemUseCase.invoke(
            CacheKeyScreensEnum.PendingList.name,
        )
        // The emission comes only after the delete call returns, so downstream steps run after
        // deletion.
        collector.emit(Unit)
    }
}
