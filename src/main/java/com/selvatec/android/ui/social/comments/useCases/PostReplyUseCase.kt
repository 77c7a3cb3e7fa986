/*
 * Sends a reply by passing it to the repository's postReply; invoke does not suspend and returns
 * that call's result.
 */
package com.selvatec.android.ui.social.comments.useCases

import com.selvatec.android.data.PostCommentReply
import com.selvatec.android.ui.social.comments.repository.ICommentsNewRepository

class PostReplyUseCase(private val commentRepo: ICommentsNewRepository){
    operator fun invoke(comment: PostCommentReply) = commentRepo.postReply(comment)
}
