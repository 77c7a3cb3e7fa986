/*
 * Flow body that awaits the view model's cache delete use case for the key, then emits one Unit
 * that signals the delete has returned.
 */
package app.feed2

import kotlinx.coroutines.flow.FlowCollector

class DeleteCacheScreenItemFlow(
    val outer: OtherProfileViewModel,
    val cacheKey: String
) : suspend (FlowCollector<Unit>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>) {
        outer.deleteCacheUseCase(cacheKey)
        collector.emit(Unit)
    }
}
