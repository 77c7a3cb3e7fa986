/*
 * Deletes one post from the discovery feed. It cancels any pending upload work tied to the post,
 * resets the upload helper, asks the fragment's view model to delete the post, and then drops the
 * post from the upload helper.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import android.content.Context
import androidx.work.WorkManager
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import java.lang.ref.WeakReference

internal class DeletePostFromFeedAction(
    private val postId: String,
    private val fragment: DiscoveryDynamicFeedFragment,
    private val context: WeakReference<Context>,
) : () -> Unit {
    override fun invoke() {
        val workId = UploadHelper.workerIdBasedOnContentId(postId)
        // Cancellation happens only when UploadHelper maps this post id to a WorkManager id;
        // otherwise deletion goes ahead without touching WorkManager.
        if (workId != null) {
            WorkManager.getInstance(context.get()!!).cancelWorkById(workId)
        }
        UploadHelper.clearUploadHelper()
        fragment.viewModel.deletePost(postId)
        UploadHelper.removeIfAny(postId)
    }
}
