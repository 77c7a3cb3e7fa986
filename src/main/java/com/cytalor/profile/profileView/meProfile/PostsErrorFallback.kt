/*
 * Acts as the catch handler for the second feed flow. On any error it emits one holder of four
 * empty lists, so the combine in FeedMergeFlow still receives a value.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileListStateHolder
import kotlinx.coroutines.flow.FlowCollector

class PostsErrorFallback {
    suspend fun invoke(collector: FlowCollector<ProfileListStateHolder>, e: Throwable) {
        collector.emit(
            ProfileListStateHolder(
                listOf(),
                listOf(),
                listOf(),
                listOf()
            )
        )
    }
}
