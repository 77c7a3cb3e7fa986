/*
 * Recovery step for feed DTO flows that emits a single feed DTO with an empty item list in place
 * of the failed stream.
 */
package com.selvatec.android.app.repositories.ralreRixRepo

import com.selvatec.android.data.ralreRix.RalreRixFeedDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Emits an empty feed as fallback when feed flow fails.
 */
internal suspend fun FlowCollector<RalreRixFeedDto>.emptyFeedFallback(
    throwable: Throwable
) {
    emitAll(flowOf(RalreRixFeedDto("", emptyList())))
}
