/*
 * Declares a typed cache with expiring entries. getAsync decodes stored text through parseData,
 * and fetchFromCacheOrSource defaults to the Cache policy, which skips the source whenever a
 * cached value exists.
 */
package com.selvatec.android.app.db.service

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

interface ICacheManager<T> {

    suspend fun addAsync(key: String?, sourceResult: T?, expiration: Duration): Boolean

    suspend fun getAsync(key: String?): T?

    fun parseData(value: String): T?

    suspend fun fetchFromCacheOrSource(
        key: String?,
        expiration: Duration,
        fetchFunc: suspend () -> T?,
        policy: NetworkPolicy = NetworkPolicy.Cache
    ): Flow<Resource<T>>
}
