/*
 * Declares the comment operations for posts: loading a post tile, a single comment, and pages of
 * comments or replies by offset and limit; posting, reporting, liking and deleting comments; and
 * invalidating a post's comment cache. Suspend members must be called from a coroutine. The other
 * members return Flow or Completable values that the caller handles.
 */
package com.selvatec.android.ui.social.comments.repository

import io.reactivex.Completable
import kotlinx.coroutines.flow.Flow
import com.selvatec.android.data.CommentsResponse
import com.selvatec.android.data.FeedTileDto
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PostComment
import com.selvatec.android.data.PostCommentReply
import com.selvatec.android.data.PostCommentResponse
import com.selvatec.android.data.ReportCommentDTO
import com.selvatec.android.data.ReportReplyCommentDTO
import com.selvatec.android.data.SingleCommentResponse
import com.selvatec.android.network.utils.Resource
import retrofit2.Response

interface ICommentsNewRepository {
    suspend fun getSinglePostItem(
        creatorsContentId: String
    ): FeedTileDto

    /**
     * Unlike the other reads, the result comes wrapped in a retrofit2 Response.
     */
    suspend fun getSingleComment(
        commentId : String,
        offset : Int,
        limit : Int
    ): Response<SingleCommentResponse>
    /**
     * This is the only read that takes a NetworkPolicy along with the offset and limit.
     */
    suspend fun getCommentsOfAPost(policy: NetworkPolicy,postId: String,offset: Int,limit: Int): Flow<Resource<CommentsResponse>>
    suspend fun getRepliesOfAComment(commentId: String,offset: Int,limit: Int): CommentsResponse
    suspend fun invalidateCacheAndPostComment(comment: PostComment)
    fun postComment(comment: PostComment): Flow<PostCommentResponse>
    fun postReply(comment: PostCommentReply): Flow<PostCommentResponse>
    fun reportComment(reportCommentDTO : ReportCommentDTO): Completable
    fun reportReplyComment(reportReplyCommentDTO : ReportReplyCommentDTO): Completable
    fun likeAComment(postId: String, commentId: String): Flow<Response<Unit>>
    fun unLikeAComment(postId: String, commentId: String) : Flow<Response<Unit>>
    suspend fun deleteComment(postId: String, commentId: String): Flow<Response<Unit>>
    suspend fun deleteOtherCommentAsUserPosted(postId: String, commentId: String): Flow<Response<Unit>>
    fun invalidateCommentsCache(postId: String) : Flow<Unit>

}
