/*
 * Fetches one post by id and hands it to a callback. A cold flow emits the tile returned by the
 * API, and errors end the flow silently. Each tile is converted to a UserContentItem before the
 * callback runs, so a failed fetch never calls it.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.data.FeedTileDto
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

class LoadSinglePost(
    private val postId: String,
    private val collector: (UserContentItem) -> Unit
) {
    suspend fun load() {
        return flow<FeedTileDto> {
            FetchSinglePostFlow(postId).emitTo(this@flow)
        }.catch { IgnoreFlowError.handle(this, it) }
            .collectLatest(
                ConvertTileCallback(collector)::handleTile
            )
    }
}
