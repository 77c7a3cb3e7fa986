/*
 * Invoked as a no-argument function to remove one post: it looks up upload work by the post id,
 * hands any found work id to WorkManager, resets UploadHelper, then has the fragment's view model
 * delete the post before calling UploadHelper.removeIfAny with the same id.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import android.content.Context

import androidx.work.WorkManager

import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper

import java.lang.ref.WeakReference

class DeletePostFromFeedDeleteAction
(
    private val postId: String,
    private val fragment: PostsSearchFeedFragment, private val context: WeakReference<Context>
)  : () -> Unit {
    // cancel the upload work of this post, if any
    override fun invoke()  {
        val workIdUpload = UploadHelper.workerIdBasedOnContentId(postId)
        workIdUpload?.let { workIdOfPostthis ->
            var context = context.get()!!
            WorkManager.getInstance(context).cancelWorkById(workIdOfPostthis)
        }
        UploadHelper.clearUploadHelper()

        fragment.viewModel.deletePost(postId)
        UploadHelper.removeIfAny(postId)
    }
}
