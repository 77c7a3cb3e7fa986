/*
 * Deletes a comment by passing the post id and comment value unchanged to the repository's
 * deleteComment and suspending until it returns.
 */
package com.selvatec.android.ui.social.comments.useCases

import com.selvatec.android.ui.social.comments.repository.ICommentsNewRepository

class DeleteCommentUseCase(private val commentRepo: ICommentsNewRepository){
    suspend operator fun invoke(postId: String, deleteComment: String)= commentRepo.deleteComment(postId, deleteComment)
}
