/*
 * Serves comments for posts, reading comment pages through the cache service and sending writes
 * through the user API client. Each write is a flow that joins a cache-invalidation flow with a
 * one-shot request flow using combine. Combine emits only after every source has emitted, so the
 * API response comes through once invalidation has emitted Unit. invalidateCommentsCache never
 * fails, so it never blocks that join. Only invalidateCacheAndPostComment fully finishes
 * invalidation before sending its request.
 */
package com.selvatec.android.ui.social.comments.repository

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.CommentIdDto
import com.selvatec.android.data.CommentsResponse
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.PostComment
import com.selvatec.android.data.PostCommentReply
import com.selvatec.android.data.PostCommentResponse
import com.selvatec.android.data.ReportCommentDTO
import com.selvatec.android.data.ReportReplyCommentDTO
import com.selvatec.android.data.SingleCommentResponse
import com.selvatec.android.extension.scheduleIOUI
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.social.comments.repository.cacheServices.CommentsCacheService
import com.selvatec.android.utils.Durations
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import retrofit2.Response

class CommentsPostRepositoryImpl(
    private var apiInteractor: ApiInteractor,
    val commentsCacheService: CommentsCacheService
) : ICommentsNewRepository {

    override suspend fun getCommentsOfAPost(
        policy: NetworkPolicy,
        postId: String,
        offset: Int,
        limit: Int
    ): Flow<Resource<CommentsResponse>> {
        // Offset and limit are part of the key, so each page is cached on its own; postId "p1",
        // offset 0, limit 20 gives the Comments enum text followed by "p1020". Cached pages older
        // than ten minutes are not served, and the policy decides when the source is used.
        return commentsCacheService.fetchFromCacheOrSource(
            key = CacheKeyScreensEnum.Comments.toString() + postId + offset + limit,
            expiration = Durations.tenMinutes,
            fetchFunc = {
                apiInteractor.userApiClient.getCommentsOfAPost(
                    apiVersion = ApiVersions.COMMENT_POST.version,
                    creatorsContentId = postId,
                    offset = offset,
                    limit = limit
                )
            },
            policy = policy,
        )
    }

    override suspend fun getRepliesOfAComment(
        commentId: String, offset: Int, limit: Int
    ): CommentsResponse {
        // Replies skip the cache, so every call is a network request and nothing here gets
        // invalidated for them.
        return apiInteractor.userApiClient.getPostRepliesOfAComment(
            apiVersion = ApiVersions.REPLIES_COMMENT.version,
            commentId = commentId,
            offset = offset,
            limit = limit
        )
    }

    /**
     * Invalidates the cache key for the post and the key for the comment. Combine collects its
     * flows at the same time, so invalidation is not guaranteed to finish before the request is
     * sent.
     */
    override fun unLikeAComment(
        postId: String,
        commentId: String
    ) =
        this@CommentsPostRepositoryImpl.invalidateCommentsCache(postId)
            .combine(
                flow {
                    // If this request throws, the empty catch below ends the inner flow without
                    // emitting. The outer combine then emits nothing, and the collector sees no
                    // response and no error.
                    emit(apiInteractor.userApiClient.unlikeComment(commentId))
                }
                .combine(invalidateCommentsCache(commentId)){ response, _ ->
                      response
                }.catch {  }){ _, response -> response }

    /**
     * Only the post's cache key is invalidated here. A failed post reaches the collector as an
     * error.
     */
    override fun postComment(comment: PostComment) =
        invalidateCommentsCache(comment.postId).combine(
            flow<PostCommentResponse> {
                emit(
                    apiInteractor.userApiClient.postComment(
                        apiVersion = ApiVersions.POST_COMMENT.version,
                        postComment = comment.convertToNormalPostComment()
                    ).convertToPostCommentResponse()
                )
            }
                .catch { throw it }) { _, response ->
            response
        }




    /**
     * A new reply changes both the post's comment list and the parent comment's replies, so both
     * keys are invalidated.
     */
    override fun postReply(comment: PostCommentReply): Flow<PostCommentResponse> =
        CommentsPostRepositoryImpl@ this.invalidateCommentsCache(comment.postId).combine(
            flow {
                emit(
                    apiInteractor.userApiClient.replyComment(
                        apiVersion = ApiVersions.POST_REPLY.version,
                        commentId = comment.commentId,
                        postComment = comment.convertToPostReply()
                    ).convertToPostCommentResponse()
                )
            }.combine(invalidateCommentsCache(comment.commentId)) { response, _ ->
                response
            }.catch { throw it }) { _, response -> response }


    /**
     * Same shape as unLikeAComment: both keys are invalidated, and request errors are swallowed,
     * leaving the flow without an emission.
     */
    override fun likeAComment(postId: String, commentId: String): Flow<Response<Unit>> =
        this@CommentsPostRepositoryImpl.invalidateCommentsCache(postId)
            .combine(
                flow {
                    emit(
                        apiInteractor.userApiClient.likeComment(
                            apiVersion = ApiVersions.LIKE_COMMENT.version,
                            commentId = CommentIdDto(commentId = commentId)
                        )
                    )
                }.combine(invalidateCommentsCache(commentId)){ response, _ ->
                  response
                }.catch {  }){ _, response -> response }


    // Emits Unit even when invalidation fails, so combined flows still proceed
    override fun invalidateCommentsCache(postId: String) =
        flow {
            // Any exception from the cache service falls to the catch below, which emits Unit in
            // its place. Collectors receive exactly one Unit either way.
            commentsCacheService.invalidateCommentCache(postId)
            emit(Unit)
        }.catch {
            emitAll(
                flowOf(Unit)
            )
        }


    /**
     * Not cached, so every call goes to the network.
     */
    override suspend fun getSinglePostItem(creatorsContentId: String) =
        apiInteractor.userApiClient.getSinglePost(
            apiVersion = ApiVersions.SINGLE_POST.version,
            creatorsContentId = creatorsContentId
        )


    override suspend fun getSingleComment(commentId: String,
                                          offset: Int,
                                          limit: Int): Response<SingleCommentResponse> {
        return apiInteractor.userApiClient.getSingleNormalComment(
            apiVersion = ApiVersions.SINGLE_POST_COMMENT.version,
            commentId = commentId,
            offset = offset,
            limit = limit
        )
    }

    override suspend fun deleteComment(postId: String, commentId: String): Flow<Response<Unit>> {
        // This flow has no catch, unlike the like and post flows. An exception from the delete
        // request therefore reaches whoever collects the flow.
        return invalidateCommentsCache(postId).combine(
            flow {
            emit(apiInteractor.userApiClient.deleteComment(commentId))
        }) { _, response ->
            response
        }
    }

    override suspend fun deleteOtherCommentAsUserPosted(
        postId: String,
        commentId: String)
    : Flow<Response<Unit>> {
        // Same as deleteComment, but it uses the endpoint for a post's creator removing another
        // user's comment. Only the post's key is invalidated.
        return this.invalidateCommentsCache(postId).combine(
            flow {
            emit(
                apiInteractor.userApiClient.deleteCommentAsPostCreator(
                    ApiVersions.DELETE_OTHER_USER_COMMENT_AS_CREATOR_OF_POST.version,
                    commentId
                )
            )}) { _, response ->
            response
        }
    }

    /**
     * Returns the client call after applying scheduleIOUI, with no cache invalidation.
     */
    override fun reportComment(reportCommentDTO: ReportCommentDTO)
            = apiInteractor.userApiClient.reportComment(reportCommentDTO = reportCommentDTO).scheduleIOUI()


    override fun reportReplyComment(reportReplyCommentDTO: ReportReplyCommentDTO)
            = apiInteractor.userApiClient.reportReplyComment(reportReplyCommentDTO = reportReplyCommentDTO).scheduleIOUI()


    override suspend fun invalidateCacheAndPostComment(comment: PostComment) {
        try {
            // collect() suspends until invalidation has finished, so here the cache is cleared
            // before the post request starts.
            this.invalidateCommentsCache(comment.postId).collect()
            // The converted response is discarded. Callers get no result, and any Exception from
            // either step but cancellation is caught, so callers see no failure.
            apiInteractor.userApiClient.postComment(
                apiVersion = ApiVersions.POST_COMMENT.version,
                postComment = comment.convertToNormalPostComment()
            ).convertToPostCommentResponse()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {

        }
    }
}
