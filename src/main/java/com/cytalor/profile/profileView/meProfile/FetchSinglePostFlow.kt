/*
 * Calls the user API client for one post, using the single-post API version and the given id, and
 * emits the returned tile into the collector. Exceptions from the call propagate to whoever
 * collects the flow.
 */
package com.cytalor.profile.profileView.meProfile

import com.selvatec.android.app.Interactors
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.FeedTileDto
import kotlinx.coroutines.flow.FlowCollector

internal class FetchSinglePostFlow(
    private val postId: String
) {

    suspend fun emitTo(collector: FlowCollector<FeedTileDto>) {
        return collector.emit(
            Interactors.api.userApiClient.getSinglePost(
                ApiVersions.SINGLE_POST.version,
                postId
            )
        )
    }
}
