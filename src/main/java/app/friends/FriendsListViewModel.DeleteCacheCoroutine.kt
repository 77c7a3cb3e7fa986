/*
 * Deletes the cache entry keyed by the friends-list screen name, then emits one Unit to the
 * collector, only after the deletion call has returned.
 */
package app.friends

import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.data.CacheKeyScreensEnum
import kotlinx.coroutines.flow.FlowCollector

class DeleteCacheCoroutine(private val viewModel: FriendsListViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        viewModel.deleteCacheKeyItemUseCase(CacheKeyScreensEnum.FriendsList.name)
        collector.emit(Unit)
    }
}
