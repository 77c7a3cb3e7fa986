/*
 * Removes a like through unLikeAComment, using the same post id then comment id order as the like
 * use case.
 */
package com.selvatec.android.ui.social.comments.useCases

import com.selvatec.android.ui.social.comments.repository.ICommentsNewRepository

class SendUnLikeOfCommentPostUseCase(private val commentRepo: ICommentsNewRepository){
    operator fun invoke(postId: String,commentId: String) = commentRepo.unLikeAComment(postId,commentId)
}
