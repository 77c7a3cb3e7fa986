/*
 * Runs both feed pages as one-shot flows. Each has its own catch that substitutes an empty state,
 * and the two are merged into the view state with combine.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.FeedWithPaginationDto
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class FeedMergeFlow(private val model: ProfileViewModel, private val firstDto: FeedWithPaginationDto, private val secondDto: FeedWithPaginationDto) {
    suspend fun invoke() {
        // combine needs a value from each flow before merging. Because both catches emit, a
        // failure on one side still produces a merge. collectLatest cancels a running follow-up
        // when a newer merged value arrives.
        combine(
            flow { ProfileFeedCollector(model, firstDto).invoke(this) }
                .catch { ErrorFallbackCollector().invoke(this, it) },
            flow { PostsFlowCollector(model, secondDto).invoke(this) }
                .catch { PostsErrorFallback().invoke(this, it) }
        ) { firstFeedState, secondFeedState ->
            MergeCollector(model, secondDto, firstDto).combine(firstFeedState, secondFeedState)
        }.collectLatest { LoadCompleteHandler(model).invoke(it) }
    }
}
