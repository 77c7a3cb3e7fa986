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
     * The parent comment id is nullable, so replies of top-level comments are requested without
     * one; the reply page, row position and level travel alongside it.
     */
    fun fetchCommentReplies(commentId: String, pageNumber: Int, position: Int, level: Int, parentCommentId: String?)
    fun goToProfile(commentorId: String, position: Int)
    fun hideReplies(commentId: String, parentCommentId: String?, position: Int)
    /**
     * The parentCommentId is nullable, so the same like and unlike calls serve comments with and
     * without a parent.
     */
    fun triggerLikeCall(commentId: String, level: Int, parentCommentId: String?)
    fun triggerUnlikeCall(commentId: String, level: Int, parentCommentId: String?)

    fun goToReaction(commentId: String)
    fun hideBlueComment()
    fun deleteComment(
        id: String,
        parentId: String?,
        position: Int,
        postId: String?
    )
    fun replyComment(
        commentId: String,
        position: Int,
        influencerId: String,
        level: Int,
        parentCommentId: String?,
        influencerName: String
    )

    fun reportOrDeleteCommentId(commentId: String,
                                postCreatorId: String?,
                                commentatorId: String,
                                parentId: String?,
                                level: Int,
                                grandParentId: String?)
    fun showModerationBottomSheet(
        commentId: String,
        isAppealSubmitted: Boolean,
        moderationDecision: ModerationDecision,
        reportDecision: ReportDecision
    )
}
