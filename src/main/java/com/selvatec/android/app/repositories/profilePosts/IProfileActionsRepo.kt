/*
 * Declares paged fetches of a profile's private or public items by request id, continuation token
 * and page size, plus an unseen-requests fetch, each governed by a NetworkPolicy.
 */
package com.selvatec.android.app.repositories.profilePosts

import kotlinx.coroutines.flow.Flow
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.CountResponse
import com.selvatec.android.network.utils.Resource

interface IProfileActionsRepo {
    suspend fun getPrivateProfileItems(requestId: String, continuationToken: String, size: Int, policy: NetworkPolicy): Flow<*>
    suspend fun  getPublicProfileItems(requestId: String, continuationToken: String, size: Int, policy: NetworkPolicy): Flow<*>
    suspend fun getUnseenRequests(type: CacheKeyScreensEnum, policy: NetworkPolicy): Flow<Resource<CountResponse>>
}
