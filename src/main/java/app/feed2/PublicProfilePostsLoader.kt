/*
 * Coroutine body that loads a page of the viewed user's public posts, requesting ITEM_INCREMENT
 * items for the view model's request id, cache key and network policy.
 */
package app.feed2

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class PublicProfilePostsLoader(
    val outer: OtherProfileViewModel,
    val cacheKey: String,
    val policy: NetworkPolicy,
    val isRefresh: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        return (outer.getPublicProfilePostsUseCase(
            outer.requestId,
            cacheKey,
            outer.getITEM_INCREMENT(),
            policy
        ) as Flow<Resource<FeedWithPaginationDto>>)
            .catch(ResetStateHandler(outer))
            .collect(FeedResultCollector(outer, isRefresh))
    }
}
