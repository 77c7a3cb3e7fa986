/*
 * Reads the first local value, optionally refreshes it from the network, then emits Success
 * results from the local query, or from the converted response when saving fails. Any other
 * failure ends in a single Error.
 */
package com.selvatec.android.network.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * A utility function that acts like network bound resource but uses the local query as source of truth.
 * @param query - method to query the profile and settings
 * @param fetch - method to get profile and settings from network
 * @param saveFetchResult - method to write the converted remote response
 * @param shouldFetch - decides from the first queried value whether the network is called
 * @param convertToDomain - method to convert the remote response before it is saved
 */
fun <Profile, ProfileAndSettings, Settings, RequestType> networkBoundResourceV2(
  query: () -> Flow<ProfileAndSettings>,
  fetch: suspend () -> RequestType,
  saveFetchResult: suspend (ProfileAndSettings) -> Unit,
  shouldFetch: (ProfileAndSettings) -> Boolean = { true },
  convertToDomain: (RequestType) -> ProfileAndSettings
): Flow<Resource<ProfileAndSettings>> =
  flow {
    val resultFlow: Flow<Resource<ProfileAndSettings>> = try {
      // Only the first emission is read here, and it is the fallback value if the fetch fails.
      val data = query().first()
      if (shouldFetch(data)) {
        val settings = try {
          fetch()
        } catch (error: Exception) {
          // A failed fetch becomes null, so the stale local value is emitted once instead of an
          // Error.
          null
        }
        settings?.let {
          try {
            // Saving finishes before the query is re-subscribed, so the query reads the new data.
            saveFetchResult(convertToDomain(it))
            query().map { Resource.Success(it) }
          } catch (error: Throwable) {
            // saving failed, so the converted response is emitted directly
            flow<Resource<ProfileAndSettings>> { emit(Resource.Success(convertToDomain(it))) }
          }
        } ?: flow<Resource<ProfileAndSettings>> { emit(Resource.Success(data)) }
      } else {
        // Without a fetch, the query stays live and later local changes keep being emitted.
        query().map { Resource.Success(it) }
      }
    } catch (error: Exception) {
      // Failures from the first read or from collecting the chosen flow end in one Error with no
      // data.
      flow<Resource<ProfileAndSettings>> { emit(Resource.Error(error, null)) }
    }
    emitAll(resultFlow.catch { error ->
      if (error is Exception) emit(Resource.Error(error, null)) else throw error
    })
  }
