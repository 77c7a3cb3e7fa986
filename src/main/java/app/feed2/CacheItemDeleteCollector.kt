/*
 * Coroutine body that removes one cached screen item by key: it runs the one-shot delete flow,
 * swallows its errors and collects it only for the side effect.
 */
package app.feed2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class CacheItemDeleteCollector(
    val outer: OtherProfileViewModel,
    val cacheKey: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        return flow(DeleteCacheScreenItemFlow(outer, cacheKey))
            .catch(DeleteCacheErrorHandler())
            .collect(UnitCollector)
    }
}
