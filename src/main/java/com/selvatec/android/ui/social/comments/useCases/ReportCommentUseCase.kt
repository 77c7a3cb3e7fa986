/*
 * Reports a comment by passing the report DTO unchanged to reportComment; invoke is not a suspend
 * function and returns that call's result directly.
 */
package com.selvatec.android.ui.social.comments.useCases

import com.selvatec.android.data.ReportCommentDTO
import com.selvatec.android.ui.social.comments.repository.ICommentsNewRepository

class ReportCommentUseCase(private val commentRepo: ICommentsNewRepository){
    operator fun invoke(reportCommentDTO: ReportCommentDTO) = commentRepo.reportComment(reportCommentDTO)
}
