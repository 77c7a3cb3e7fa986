/*
 * Declares the operations for relevant and suggested users: dismissing one, and fetching creators
 * or citizens for a given profile by offset and limit, for the current user, or as a random
 * selection paged by continuation token. Every fetch takes a screen cache key type and a network
 * policy, and returns an untyped Flow.
 */
package com.selvatec.android.data.domain.relevantUsers.repo

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.Flow

interface IRelevantUsersRepository {
    fun dismissRelevantUserUseCase(profileId: String): Flow<Any>
    suspend fun getUserRelevantCreatorsUseCase(
        profileId: String,
        offset: Int,
        limit: Int,
        type: CacheKeyScreensEnum,
        policy: NetworkPolicy
    ): Flow<Any>

    suspend fun getUserRelevantCitizensUseCase(
        profileId: String,
        offset: Int,
        limit: Int,
        type: CacheKeyScreensEnum,
        policy: NetworkPolicy
    ): Flow<Any>

    suspend fun getMyRelevantCreatorsUseCase(
        type: CacheKeyScreensEnum,
        policy: NetworkPolicy,
        userId: String
    ): Flow<Any>

    suspend fun getRelevantCitizensUseCase(
        type: CacheKeyScreensEnum,
        policy: NetworkPolicy,
        userId: String
    ): Flow<Any>

    suspend fun getRandomRelevantCreatorsUseCase(
        continuationToken: String?,
        size: Int,
        type: CacheKeyScreensEnum,
        policy: NetworkPolicy,
        userId: String,
        version: String
    ): Flow<Any>
}
