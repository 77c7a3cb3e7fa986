/*
 * Records a share on a post, then deletes that post's share cache key; nothing runs until the
 * returned flow is collected.
 */
package com.selvatec.android.app.commonUseCases.socialDataFeedUseCase

import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository
import com.selvatec.android.data.CacheKeyScreensEnum
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class UpdateShareOnSocialDataFeedUseCase(
    private val socialDataRepo: ISocialDataRepository,
    internal val daoKey: CacheKeyDao,
) {
    suspend operator fun invoke(postId: String) =
        flow {
            socialDataRepo.updateDidShare(postId)
            emit(Unit)
        }.flatMapLatest {
            flow<Unit> {
                daoKey.deleteCacheKeyItems(CacheKeyScreensEnum.PostReactions.toString() + "share" + postId)
                emit(Unit)
            }
        }
}
