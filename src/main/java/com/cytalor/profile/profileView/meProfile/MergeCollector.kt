/*
 * Serves as the combine callback for the two feed flows. It writes both list states into the view
 * state through updateState and leaves the field mapping to StateReducer.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileListStateHolder
import app.profile.state.ProfileViewState
import com.selvatec.android.data.FeedWithPaginationDto

class MergeCollector(private val model: ProfileViewModel, private val secondDto: FeedWithPaginationDto, private val firstDto: FeedWithPaginationDto) {
    /**
     * Returns Unit, so combine passes one Unit downstream for each merged pair.
     */
    suspend fun combine(first: ProfileListStateHolder, second: ProfileListStateHolder) {
        model.viewState.updateState { stateor: ProfileViewState -> StateReducer(this.secondDto, this.firstDto, first, model, second).reduce(stateor) }
    }
}
