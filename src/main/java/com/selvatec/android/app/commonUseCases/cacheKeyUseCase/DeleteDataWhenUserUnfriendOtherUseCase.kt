/*
 * Deletes and invalidates cached data after the user unfriends otherId, handing that id unchanged
 * to the cache-key repository for the actual work.
 */
package com.selvatec.android.app.commonUseCases.cacheKeyUseCase

import com.selvatec.android.app.repositories.cacheKey.ICacheKeyRepo

/**
 * Delete and invalidate cached data when the user unfriends otherId
 * @param  otherId - String
 */
class DeleteDataWhenUserUnfriendOtherUseCase(private val repo: ICacheKeyRepo) {
    suspend operator fun invoke(otherId: String) {
        repo.deletedAndInvalidateDataWhenUserUnfriendOther(otherId)
    }
}
