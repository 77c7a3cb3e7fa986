/*
 * Handles each emission of the delete-post flow by bringing local state in line with the deletion.
 * It invalidates cached profile posts, removes the post's social feed data, drops any pending
 * upload entry, then republishes the hashtag feed without the post.
 */
package com.mirerio.searchscreen.hashtagFeed

import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal class HashTagFeedViewModelDeletePostCollector(
    private val model: HashTagFeedViewModel,
    private val postId: String,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        model.preferencesCache.invalidateCacheMyProfilePosts()
        val emitterFlow =
            flow<Unit> { HashTagFeedViewModelPostDeleteEmitter(model, postId).invoke(this) }
        // Errors from the social data removal are swallowed, so the upload cleanup and list update
        // below still run.
        val errorHandledFlow =
            emitterFlow.catch { HashTagFeedViewModelEmitErrorHandler.invoke(this, it) }
        errorHandledFlow.collect(HashTagFeedViewModelEmitNoOpCollector)

        UploadHelper.removeIfAny(postId)

        // Casting to HashtagState throws ClassCastException for any other state type; items
        // matching the post id are removed and the rest keep their order.
        val filteredFlow = (model.hashtagState.stateCurrentValue as HashtagState)
            .itemsList.asSequence()
            .filter(HashTagFeedViewModelPostFilter(postId))
            .toList()

        // Passes the current continuation token unchanged, so paging resumes from the same point.
        model.showPosts(
            filteredFlow,
            HashtagEvent.ItemsLoaded,
            (model.hashtagState.stateCurrentValue as HashtagState).continuationToken
        )

    }
}
