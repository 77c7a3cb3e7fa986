/*
 * Submits a comment in one of two ways: invoke calls postComment directly without suspending,
 * while invalidateCacheAndPostComment suspends and delegates to the repository method of the same
 * name.
 */
package com.selvatec.android.ui.social.comments.useCases

import com.selvatec.android.data.PostComment
import com.selvatec.android.ui.social.comments.repository.ICommentsNewRepository

class PostCommentUseCase(private val commentRepo: ICommentsNewRepository){
    operator fun invoke(comment: PostComment) = commentRepo.postComment(comment)

    suspend fun invalidateCacheAndPostComment(comment: PostComment){
        commentRepo.invalidateCacheAndPostComment(comment)
    }
}
