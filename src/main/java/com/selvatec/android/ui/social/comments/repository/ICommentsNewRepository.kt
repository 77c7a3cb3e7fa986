/*
 * Declares the comment operations for posts: loading a post tile, a single comment, and pages of
 * comments or replies by offset and limit; posting, reporting, liking and deleting comments; and
 * invalidating a post's comment cache. Suspend members must be called from a coroutine. The other
 * members return f_2 or b_2 values that the caller handles.
 */
package com.selvatec.android.ui.social.comments.repository

import Ma.b_2
import Xc.f_2
import com.selvatec.android.data.CommentsResponse
import com.selvatec.android.data.FeedTileDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PostComment
import com.selvatec.android.data.PostCommentReply
import com.selvatec.android.data.ReportCommentDTO
import com.selvatec.android.data.ReportReplyCommentDTO
import com.selvatec.android.data.SingleCommentResponse
import retrofit2.z_2

interface ICommentsNewRepository {
    suspend fun getSinglePostItem(
        creatorsContentId: String
    ): FeedTileDto

    /**
     * Unlike the other reads, the result comes wrapped in z_2 from the retrofit2 package.
     */
    suspend fun getSingleComment(
        commentId : String,
        offset : Int,
        limit : Int
    ): z_2<SingleCommentResponse>
    /**
     * This is the only read that takes a NetworkPolicy along with the offset and limit.
     */
    suspend fun getCommentsOfAPost(policy: NetworkPolicy,postId: String,offset: Int,limit: Int): f_2
    suspend fun getRepliesOfAComment(commentId: String,offset: Int,limit: Int): CommentsResponse
    suspend fun invalidateCacheAndPostComment(comment: PostComment)
    fun postComment(comment: PostComment): f_2
    fun postReply(comment: PostCommentReply): f_2
    fun reportComment(reportCommentDTO : ReportCommentDTO): b_2
    fun reportReplyComment(reportReplyCommentDTO : ReportReplyCommentDTO): b_2
    fun likeAComment(postId: String, commentId: String): f_2
    fun unLikeAComment(postId: String, commentId: String) : f_2
    suspend fun deleteComment(postId: String, commentId: String): f_2
    suspend fun deleteOtherCommentAsUserPosted(postId: String, commentId: String): f_2
    fun invalidateCommentsCache(postId: String) : f_2

}
