/*
 * Deletes and invalidates cached data after the user accepts a friend request from otherId,
 * delegating the whole job to the cache-key repository.
 */
package com.selvatec.android.app.commonUseCases.cacheKeyUseCase

import com.selvatec.android.app.repositories.cacheKey.ICacheKeyRepo

/**
 * Delete and invalidate cached data when
 * we have accepted a friend request from otherId.
 */
class DeleteDataWhenUserAcceptsAFriendRequestUseCase(private val repo: ICacheKeyRepo) {
    suspend operator fun invoke(otherId: String) {
        repo.deletedAndInvalidateDataWhenUserAcceptsAFriendRequest(otherId)
    }
}
