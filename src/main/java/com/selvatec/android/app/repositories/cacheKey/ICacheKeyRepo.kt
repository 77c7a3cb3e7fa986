/*
 * Contract for editing keyed cache entries and clearing cached social data after a friend request
 * is accepted or a friend is removed.
 */
package com.selvatec.android.app.repositories.cacheKey

interface ICacheKeyRepo {

    suspend fun deletedDataFromCacheKey(textOfCacheKey: String?)

    suspend fun updateValue(cacheKey: String, newValue: String)

    suspend fun deletedAndInvalidateDataWhenUserAcceptsAFriendRequest (otherId: String)

    suspend fun deletedAndInvalidateDataWhenUserUnfriendOther (otherId: String)

}
