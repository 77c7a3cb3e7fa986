/*
 * Converts the second feed page with toFeedPageState, unlike the first feed's converter,
 * and emits the result as the flow's only value.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileListStateHolder
import com.selvatec.android.data.FeedWithPaginationDto
import kotlinx.coroutines.flow.FlowCollector

class PostsFlowCollector(private val model: ProfileViewModel, private val dto: FeedWithPaginationDto) {
    suspend fun invoke(collector: FlowCollector<ProfileListStateHolder>) {
        collector.emit(model.toFeedPageState(dto))
    }
}
