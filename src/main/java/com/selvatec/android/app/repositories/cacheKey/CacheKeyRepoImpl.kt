/*
 * Removes or rewrites cached entries by key through the DAO, and clears both users' cached social
 * data when a friendship changes. Accepting a request and unfriending share one private routine,
 * since each alters the same lists on both profiles.
 */
package com.selvatec.android.app.repositories.cacheKey

import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor

class CacheKeyRepoImpl(
    val dao: CacheKeyDao,
    private val preferencesCacheInteractor: IPreferencesCacheInteractor,
) : ICacheKeyRepo {

    override suspend fun deletedDataFromCacheKey(textOfCacheKey: String?){
        dao.deleteCacheKeyItems(textOfCacheKey)
    }

    override suspend fun updateValue(cacheKey: String, newValue: String) {
        dao.updateValueForKey(cacheKey, newValue)
    }

    /**
     * Builds each key by appending the id to a fixed prefix. For otherId 42 it deletes
     * OtherProfileData42, SocialOverviewOtherUser42 and FollowersOther42, then clears the current
     * user's own social caches.
     */
    private suspend fun invalidateDataAfterActionRequestFromMyAndOtherProfile(otherId :String){
        deletedDataFromCacheKey("OtherProfileData${otherId}")
        deletedDataFromCacheKey("SocialOverviewOtherUser${otherId}")
        deletedDataFromCacheKey("FollowersOther${otherId}")

        preferencesCacheInteractor.invalidateCachePendingList()
        preferencesCacheInteractor.invalidateCacheFriendsList()

        preferencesCacheInteractor.invalidateCacheMySocialOverview()
        preferencesCacheInteractor.invalidateCacheMyFollowingList()
        preferencesCacheInteractor.invalidateCacheMyFollowersList()
    }


    override suspend fun deletedAndInvalidateDataWhenUserAcceptsAFriendRequest(otherId :String) {
        invalidateDataAfterActionRequestFromMyAndOtherProfile(otherId)
    }

    override suspend fun deletedAndInvalidateDataWhenUserUnfriendOther(otherId :String) {
        invalidateDataAfterActionRequestFromMyAndOtherProfile(otherId)
    }

}
