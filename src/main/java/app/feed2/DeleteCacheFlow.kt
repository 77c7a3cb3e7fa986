/*
 * Runs the cache deletion for one user as a single-emission flow. Its errors are swallowed and its
 * value is discarded, so invoking it returns normally whether or not the deletion succeeded.
 */
package app.feed2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class DeleteCacheFlow(
    private val viewModel: OtherProfileViewModel,
    private val userId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow<Unit>(DeleteCacheEmitter(viewModel, userId))
            .catch(IgnoreErrorHandler())
            .collect(UnitCollector)
    }
}
