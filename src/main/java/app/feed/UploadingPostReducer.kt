/*
 * Always raises the upload-component event, but keeps the post in state only while it is uploading
 * and sets it to null otherwise.
 */
package app.feed

import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.app.feedComponents.MainFeedUiState
import com.selvatec.android.ui.feedComponents.FeedMainEvent

class UploadingPostReducer(private val post: ProfilePost) {
    fun reduce(state: MainFeedUiState)= state.copy(
            eventName = FeedMainEvent.ShowUploadComponent,
            latestUploadTry = if (post.isUploading) post else null
    )
}
