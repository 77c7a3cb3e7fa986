/*
 * Maps each emitted post list onto the profile view state. When the last post is still uploading,
 * the state gets the PostUploading event and that post; otherwise it gets NoPostUploading and no
 * uploading post.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.flow.FlowCollector
import app.profile.state.ProfileEvent
import com.selvatec.android.app.db.entities.ProfilePost

internal class PostsCollector(private val viewModel: ProfileViewModel) : FlowCollector<List<ProfilePost>?> {
    override suspend fun emit(value: List<ProfilePost>?) {
        // A null list leaves the state untouched, while an empty list takes the else branch.
        if (value == null) return

        // Only the last post counts: [uploading, done] reports no upload.
        if (value.isNotEmpty() && value.last().isUploading) {

            val lastPost = value.last()

            viewModel
                .viewState
                .updateState { state ->
                    state.copy(
                        EventName = ProfileEvent.PostUploading,
                        latestUploadTry = if (lastPost.isUploading) lastPost else null
                    )
                }
        } else {

            viewModel
                .viewState
                .updateState { state ->
                    state.copy(
                        EventName = ProfileEvent.NoPostUploading,
                        latestUploadTry = null
                    )
                }
        }
    }
}
