/*
 * Fetches a page of replies by forwarding postId, offset and limit to the repository's
 * getRepliesOfAComment.
 */
package com.selvatec.android.ui.social.comments.useCases

import com.selvatec.android.ui.social.comments.repository.ICommentsNewRepository

class GetRepliesOfACommentUseCase(private val commentRepo: ICommentsNewRepository){
    suspend operator fun invoke(id: String,postId: String, offset: Int, limit: Int)= commentRepo.getRepliesOfAComment(postId,offset,limit)
}
