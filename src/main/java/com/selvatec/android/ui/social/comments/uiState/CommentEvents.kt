/*
 * Lists the events and states the comments screen passes around: data loads, list updates,
 * bottom-sheet openings, reply and report actions, post and appeal results, and loading, error or
 * none markers. Because the class is sealed, a `when` over it can be exhaustive, so adding a case
 * makes every such `when` name it. Only the data classes carry values; every object case is a
 * single shared instance, so it is matched by identity alone.
 */
package com.selvatec.android.ui.social.comments.uiState

import com.selvatec.android.data.NetworkPolicy

sealed class CommentEvents{
    /**
     * The NetworkPolicy travels with the event, so each refresh names its own policy.
     */
    data class RefreshData(val policy: NetworkPolicy): CommentEvents()
    data class LoadCommentsAndSingleComment(val commentId: String, val policy: NetworkPolicy): CommentEvents()
    object RefreshDataInUi: CommentEvents()
    data class CommentToDelete(val commentId:String,val deleteMyComment: Boolean):CommentEvents()
    object UpdateViewListButDontDelete: CommentEvents()
    object UpdateViewList: CommentEvents()
    object OpenDeleteBottomSheet: CommentEvents()
    object OpenReportOrDeleteBottomsheet: CommentEvents()
    object LoadMore: CommentEvents()
    object LoadReplies:CommentEvents()
    object ReplyToComment: CommentEvents()
    object ReportToComment: CommentEvents()
    object ReplyCommentSent:CommentEvents()
    object ActionError:CommentEvents()
    object Loading:CommentEvents()
    object None: CommentEvents()
    object CommentPosted: CommentEvents()
    object CommentPostedSuccess: CommentEvents()
    object Error:CommentEvents()
    object AppealRestrictedPostSuccess: CommentEvents()
    object AppealRejectedPostSuccess: CommentEvents()
    object  AppealPostError: CommentEvents()
    object  SetDataCauseIsEmpty: CommentEvents()
}
