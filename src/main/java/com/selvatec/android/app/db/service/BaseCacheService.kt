/*
 * Keeps values of type T as JSON rows with an absolute expiry time through CacheKeyDao, and serves
 * them back as a Flow of Resource. fetchFromCacheOrSource reads getAsync first and emits any hit.
 * It then may call the fetch function, write that result back through addAsync and emit it as
 * well. So the Network policy with a hit yields two Success emissions, cached first. Subclasses
 * supply parseData to turn the stored JSON back into T. Failures reach the collector as
 * Resource.Error rather than as thrown exceptions.
 */
package com.selvatec.android.app.db.service

import com.google.gson.Gson
import com.selvatec.android.app.db.daos.CacheKeyDao
import com.selvatec.android.app.db.entities.CacheKeyEntity
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import kotlin.time.Duration

abstract class BaseCacheService<T>(open val gson: Gson, open val dao: CacheKeyDao) :
    ICacheManager<T> {

    /**
     * A null key fails require with IllegalArgumentException, but a null result or a failed insert
     * only returns false.
     */
    override suspend fun addAsync(key: String?, sourceResult: T?, expiration: Duration): Boolean {
        require(key != null)
        if (sourceResult == null) {
            return false
        }

        val dataValue = gson.toJson(sourceResult)

        // Expiry is stored as absolute wall-clock milliseconds: at a current time of 1_000_000 ms
        // with a 5-minute duration (300_000 ms), the row stores 1_300_000.
        val cacheExpiration = System.currentTimeMillis() + expiration.inWholeMilliseconds
        val cacheKey = CacheKeyEntity(key, dataValue, cacheExpiration)

        try {
            dao.insertCacheKeyItems(cacheKey)
        } catch (e: Exception) {
            return false
        }
        return true
    }

    override suspend fun fetchFromCacheOrSource(
        key: String?, expiration: Duration, fetchFunc: suspend () -> T?, policy: NetworkPolicy
    ): Flow<Resource<T>> = flow<Resource<T>> {
        try {
            // Read once, before the inner flow is built, so both the emit and the fetch decision
            // below rest on the same lookup; a null key throws here and is caught by the outer
            // catch.
            val cacheKey = getAsync(key)

            val cachedValue = flow<Resource<T>> {
                if (cacheKey != null) {
                    emit(Resource.Success(cacheKey))
                }
                // The source is only queried on a cache miss or when the policy asks for the network
                if (cacheKey == null || policy == NetworkPolicy.Network) {
                    val value = fetchFunc()
                    if (value != null) {
                        val isInserted = addAsync(key, value, expiration)
                        if (!isInserted) {
                            Timber.e("Couldn't update cache key $key with value $value")
                        }
                    }
                    // A null fetch result is still emitted as Success(null), and in that case
                    // nothing is written to the cache.
                    emit(Resource.Success(value))
                }
            }.catch { e ->
                this@flow.emit(Resource.Error(e, null))
            }

            emitAll(cachedValue)
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Timber.e("Error with cache manager: ${e.message}")
            emit(Resource.Error(e, null))
        }
    }.flowOn(Dispatchers.IO).catch { e ->
        emit(Resource.Error(e, null))
    }

    override suspend fun getAsync(key: String?): T? {
        require(key != null)
        // The current time goes to getKey and only the first emission is taken; null means no
        // usable row, so the result is null.
        val cacheKeyEntity = dao.getKey(key, System.currentTimeMillis()).first()
        return if (cacheKeyEntity != null) parseData(cacheKeyEntity.value) else null
    }
}
