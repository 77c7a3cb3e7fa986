/*
 * Fetches one comment by id, always passing the fixed values 0 and 3 as the repository call's last
 * two arguments.
 */
package com.selvatec.android.ui.social.comments.useCases

import com.selvatec.android.ui.social.comments.repository.ICommentsNewRepository

class GetSingleCommentCase(private val commentRepo: ICommentsNewRepository) {
    suspend operator fun invoke(commentId: String)= commentRepo.getSingleComment(commentId, 0, 3)
}
