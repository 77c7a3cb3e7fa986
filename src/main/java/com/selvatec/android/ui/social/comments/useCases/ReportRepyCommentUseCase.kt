/*
 * Reports a reply comment by handing its DTO to reportReplyComment, which is separate from
 * reportComment, and returning the result without suspending.
 */
package com.selvatec.android.ui.social.comments.useCases

import com.selvatec.android.data.ReportReplyCommentDTO
import com.selvatec.android.ui.social.comments.repository.ICommentsNewRepository

class ReportRepyCommentUseCase(private val commentRepo: ICommentsNewRepository){
    operator fun invoke(reportReplyCommentDTO: ReportReplyCommentDTO) = commentRepo.reportReplyComment(reportReplyCommentDTO)
}
