/*
 * Reads the cache once, optionally fetches from the network and stores the converted response,
 * then streams the cached values as Success. A failed fetch falls back to a single Success holding
 * the cached value, a failed store to a single Success holding the converted response, and other
 * exceptions end in one Error with no data.
 */
package com.selvatec.android.network.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

fun <ResultType : Any, RequestType : Any> networkBoundResource(
    query: () -> Flow<ResultType>,
    fetch: suspend () -> RequestType,
    saveFetchResult: suspend (ResultType) -> Unit,
    shouldFetch: (ResultType?) -> Boolean = { true },
    convertToDomain: (RequestType) -> ResultType
): Flow<Resource<ResultType>> = flow {

    val resultFlow: Flow<Resource<ResultType>> = try {
        // Only the first cached value is read here; it decides whether to fetch and is carried by
        // the Loading emission.
        val cacheValue = query().firstOrNull()
        val flow = if (shouldFetch(cacheValue)) {
            var apiValue: RequestType? = null
            try {
                apiValue = fetch()
            } catch (e: Exception) {
                flow { emit(Resource.Success(cacheValue)) }
            }

            apiValue?.let { value ->
                try {
                    saveFetchResult(convertToDomain(value))
                    query().map { Resource.Success(it) }
                } catch (t: Throwable) {
                    // Catching Throwable means a failure in conversion or saving still yields one
                    // Success with a freshly converted value.
                    flow { emit(Resource.Success(convertToDomain(value))) }
                }
            }?.onStart<Resource<ResultType>> {
                // Loading is emitted only after the fetch has returned, before the stored values.
                emit(Resource.Loading(cacheValue))
            } ?: flow<Resource<ResultType>> { emit(Resource.Success(cacheValue)) }
        } else {
            query().map { Resource.Success(it) }
        }
        flow!!
    } catch (e: Exception) {
        // Exceptions from query, shouldFetch or the collected flow end here as a single Error.
        flow<Resource<ResultType>> { emit(Resource.Error(e, null)) }
    }
    emitAll(resultFlow.catch { e -> if (e is Exception) emit(Resource.Error(e, null)) else throw e })
}
