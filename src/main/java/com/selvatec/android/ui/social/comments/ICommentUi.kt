/*
 * Declares the callbacks a comment screen implements so that comment list items can fetch replies,
 * like or unlike, open profiles or reactions, reply, delete, report and moderate, while also
 * receiving scroll events through ScrollListener. Most actions pass a comment id together with an
 * adapter position, so the implementer can update that row in place.
 */
package com.selvatec.android.ui.social.comments

import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.utils.ScrollListener

interface ICommentUi: ScrollListener {
    /**
     * The cursor is nullable, so replies can be requested without one; count and limit travel
     * alongside it.
     */
    fun fetchCommentReplies(parentId: String, position: Int, count: Int, limit: Int, cursor: String?)
    fun goToProfile(userId: String, type: Int)
    fun hideReplies(id: String, parentId: String?, position: Int)
    /**
     * The parentId is nullable, so the same like and unlike calls serve comments with and without
     * a parent.
     */
    fun triggerLikeCall(commentId: String, position: Int, parentId: String?)
    fun triggerUnlikeCall(commentId: String, position: Int, parentId: String?)

    fun goToReaction(commentId: String)
    fun hideBlueComment()
    fun deleteComment(
        id: String,
        parentId: String?,
        position: Int,
        postId: String?
    )
    fun replyComment(
        postId: String,
        positionType: Int,
        comment: String,
        type: Int,
        userName: String?,
        dummyIds: String
    )

    fun reportOrDeleteCommentId(commentId: String,
                                postedById: String?,
                                reportReason: String,
                                reportedById: String?,
                                position: Int,
                                type: String?)
    fun showModerationBottomSheet(
        commentId: String,
        isCurrentUserPost: Boolean,
        moderationDecision: ModerationDecision,
        reportDecision: ReportDecision
    )
}
