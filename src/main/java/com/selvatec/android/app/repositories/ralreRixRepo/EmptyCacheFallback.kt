/*
 * Recovery step for cache flows that emits one cache entry with no items and keeps the caller's
 * continuation token.
 */
package com.selvatec.android.app.repositories.ralreRixRepo

import com.selvatec.android.data.ralreRix.RalreRixFeedCache
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an empty cache entry as fallback when cache flow fails.
 */
internal suspend fun FlowCollector<RalreRixFeedCache>.emptyCacheFallback(
    continuationToken: String,
    throwable: Throwable
) {
    emit(RalreRixFeedCache(continuationToken, emptyList()))
}
