/*
 * Converts the first feed page with the view model's toFeedPageStateFromPage and emits the
 * result as the flow's only value.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileListStateHolder
import com.selvatec.android.data.FeedWithPaginationDto
import kotlinx.coroutines.flow.FlowCollector

class ProfileFeedCollector(private val model: ProfileViewModel, private val dto: FeedWithPaginationDto) {
    suspend fun invoke(collector: FlowCollector<ProfileListStateHolder>) {
        collector.emit(model.toFeedPageStateFromPage(dto))
    }
}
