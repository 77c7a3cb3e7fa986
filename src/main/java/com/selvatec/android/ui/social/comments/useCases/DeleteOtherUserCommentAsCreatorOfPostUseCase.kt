/*
 * Forwards the post id and comment value unchanged to the repository's
 * deleteOtherCommentAsUserPosted, a call separate from the plain delete, and returns its result.
 */
package com.selvatec.android.ui.social.comments.useCases

import com.selvatec.android.ui.social.comments.repository.ICommentsNewRepository

class DeleteOtherUserCommentAsCreatorOfPostUseCase(private val commentRepo: ICommentsNewRepository){
    suspend operator fun invoke(postId: String, deleteComment: String)= commentRepo.deleteOtherCommentAsUserPosted(postId, deleteComment)
}
