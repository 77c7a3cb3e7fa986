/*
 * Likes a comment by forwarding the post id and comment id, in that order, to likeAComment without
 * suspending.
 */
package com.selvatec.android.ui.social.comments.useCases

import com.selvatec.android.ui.social.comments.repository.ICommentsNewRepository

class SendLikeOfCommentPostUseCase(private val commentRepo: ICommentsNewRepository){
    operator fun invoke(postId: String,commentId: String) = commentRepo.likeAComment(postId,commentId)
}
