/*
 * Loads the count of unseen pending requests. The view model's use case is invoked with the
 * unseen-requests cache key and the given network policy, and every value it emits goes to an
 * UnseenCountCollector built on the same model.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import kotlinx.coroutines.flow.catch
import timber.log.Timber

class LoadUnseenRequests(
    private val model: ProfileViewModel,
    private val policy: NetworkPolicy
) {
    suspend fun load() {
        // The catch operator drops errors raised inside the flow. The surrounding try logs any
        // other exception at debug level, such as one from the use case call itself.
        return try {
            model.getUnseenRequestsUseCase
                .invoke(
                    CacheKeyScreensEnum.UnseenPendingRequests,
                    policy
                )
                .catch { UnseenFlowErrorHandler.handle(this, it) }.collect(
                    UnseenCountCollector(
                        model
                    )
                )
        } catch (e: Exception) {
            Timber.d(e, "Error loading unseen requests: ${e.message}")
        }
    }
}
