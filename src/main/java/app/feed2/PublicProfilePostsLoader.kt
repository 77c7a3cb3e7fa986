/*
 * Coroutine body that loads a page of the viewed user's public posts, requesting ITEM_INCREMENT
 * items for the view model's request id, cache key and network policy.
 */
package app.feed2

import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class PublicProfilePostsLoader(
    val outer: OtherProfileViewModel,
    val cacheKey: String,
    val policy: NetworkPolicy,
    val isRefresh: Boolean
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        return outer.publicProfilePostsUseCase(
            outer.requestId,
            cacheKey,
            outer.ITEM_INCREMENT,
            policy
        )
            .catch(ResetStateOnError(outer))
            .collect(ResourceFeedCollector(outer, isRefresh))
    }
}
