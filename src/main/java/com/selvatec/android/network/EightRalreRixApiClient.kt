/*
 * Declares the Retrofit endpoints for flow posts. They cover feeds, single posts and their
 * replies, reactions, creating and editing posts, likes, shares, reposts, translation, batched
 * social counts and reports. Every call puts the caller's version string into the v{apiVersion}
 * path segment, and each relative path resolves against the Retrofit base URL. Feed and reply
 * listings page with a server-issued continuationToken: the caller passes each response's token
 * into the next request. Because these are suspend functions returning a body type, Retrofit
 * throws on an error HTTP status instead of returning it.
 */
package com.selvatec.android.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import com.selvatec.android.data.ralreRix.RalreRixBody
import com.selvatec.android.data.ralreRix.RalreRixCreationDto
import com.selvatec.android.data.ralreRix.RalreRixCreationResponseDTO
import com.selvatec.android.data.ralreRix.RalreRixFeedDto
import com.selvatec.android.data.ralreRix.RalreRixReactionsResponse
import com.selvatec.android.data.ralreRix.RalreRixReplyDto
import com.selvatec.android.data.ralreRix.RalreRixSocialDataDto
import com.selvatec.android.data.ralreRix.RalreRixTranslationDTO
import com.selvatec.android.data.ralreRix.RalreRixTranslationResponseDTO
import com.selvatec.android.data.ralreRix.ReportRalreRixDto
import com.selvatec.android.data.ralreRix.RepostedRalreRixDto
import com.selvatec.android.data.ralreRix.SingleRalreRixAndParentDto
import com.selvatec.android.data.ralreRix.SingleRalreRixFeedDto
import com.selvatec.android.data.ralreRix.searchedFlowRemoteResponse.models.remoteModels.RemoteSearchedFlowResponse

interface EightRalreRixApiClient {


    /**
     * Lists who reacted to one post with the given reactionType, in pages of size entries.
     * Retrofit omits a query parameter whose value is null. A null continuationToken or keyword
     * therefore leaves that parameter out of the URL entirely.
     */
    @GET("eightflowsapi/v{apiVersion}/flows/reactions/{reactionType}")
    suspend fun getFlowReactions(
        @Path("apiVersion") apiVersion: String,
        @Path("reactionType") reactionType: String,
        @Query("ralreRixId") ralreRixId: String,
        @Query("size") size: Int,
        @Query("continuationToken") continuationToken: String?,
        @Query("keyword") keyword: String?

    ):RalreRixReactionsResponse

    /**
     * Here continuationToken is non-null, so it is always sent as a query parameter, even on the
     * first request.
     */
    @GET("eightflowsapi/v{apiVersion}/flows/main-feed")
    suspend fun getRalreRixOnMainFeed(
        @Path("apiVersion") apiVersion: String,
        @Query("continuationToken") continuationToken: String
    ):RalreRixFeedDto

    /**
     * The token is nullable here, unlike on the main feed. Passing null drops it from the query.
     */
    @GET("eightflowsapi/v{apiVersion}/flows/{profileCitizenId}/profile-feed")
    suspend fun getRalreRixOnProfile(
        @Path("apiVersion") apiVersion: String,
        @Path("profileCitizenId") profileCitizenId: String,
        @Query("continuationToken") continuationToken: String?
    ):RalreRixFeedDto

    /**
     * Retrofit URL-encodes keyword before putting it in the path. Characters such as spaces or '#'
     * are escaped instead of changing the path structure.
     */
    @GET("eightflowsapi/v{apiVersion}/flows/hashtags/{keyword}")
    suspend fun getHashtagFlows(
        @Path("apiVersion") apiVersion: String,
        @Path("keyword") keyword: String,
        @Query("continuationToken") continuationToken: String,
        ):RalreRixFeedDto

    /**
     * Path parameters bind by their annotation name, not by position, so keyword coming first does
     * not change the URL. Callers must still pass arguments in this declared order.
     */
    @GET("eightflowsapi/v{apiVersion}/flows/search/{keyword}")
    suspend fun searchFlows(

        @Path("keyword") keyword: String,
        @Path("apiVersion") apiVersion: String,
        @Query("continuationToken") continuationToken: String,

        ): RemoteSearchedFlowResponse


    @GET("eightflowsapi/v{apiVersion}/flows/{ralreRixId}")
    suspend fun getSingleRalreRix(
        @Path("apiVersion") apiVersion: String,
        @Path("ralreRixId") ralreRixId: String
    ):SingleRalreRixAndParentDto

    /**
     * Replies page independently of the post itself. A null token is omitted, as on the profile
     * feed.
     */
    @GET("eightflowsapi/v{apiVersion}/flows/{ralreRixId}/replies")
    suspend fun getSingleRalreRixReplies(
        @Path("apiVersion") apiVersion: String,
        @Path("ralreRixId") ralreRixId: String,
        @Query("continuationToken") continuationToken: String?
    ):SingleRalreRixFeedDto

    /**
     * The creation and edit routes use the singular "flow" segment, while the listing routes use
     * "flows".
     */
    @POST("eightflowsapi/v{apiVersion}/flow/top-level")
    suspend fun createRalreRix(
        @Path("apiVersion") apiVersion: String, @Body content: RalreRixCreationDto
    ):RalreRixCreationResponseDTO

    /**
     * This reuses RalreRixCreationDto as the PUT body, so an edit sends the same shape as a new
     * post.
     */
    @PUT("eightflowsapi/v{apiVersion}/flow/update/{ralreRixId}")
    suspend fun editRalreRixCaption(
        @Path("apiVersion") apiVersion: String,
        @Path("ralreRixId") ralreRixId: String,
        @Body content: RalreRixCreationDto
    ):RalreRixCreationResponseDTO

    /**
     * Replies go through their own endpoint with RalreRixReplyDto rather than the top-level
     * creation body.
     */
    @POST("eightflowsapi/v{apiVersion}/flow/reply")
    suspend fun replyToRalreRix(
        @Path("apiVersion") apiVersion: String,
        @Body replyContent: RalreRixReplyDto
    ):RalreRixCreationResponseDTO

    /**
     * There is no return type, so the call completes with Unit on success and throws on an error
     * status.
     */
    @DELETE("eightflowsapi/v{apiVersion}/flow/{ralreRixId}")
    suspend fun deleteMyRalreRix(
        @Path("apiVersion") apiVersion: String,
        @Path("ralreRixId") ralreRixId: String
    )

    /**
     * The like call sends the post id in a JSON body. The matching unlike call sends it as a path
     * segment of a DELETE.
     */
    @POST("eightflowsapi/v{apiVersion}/flows/like")
    suspend fun likeRalreRix(
        @Path("apiVersion") apiVersion: String,
        @Body postId: RalreRixBody
    )

    @DELETE("eightflowsapi/v{apiVersion}/flows/like/{postId}")
    suspend fun unLikeRalreRix(
        @Path("apiVersion") apiVersion: String,
        @Path("postId") postId: String
    )

    @POST("eightflowsapi/v{apiVersion}/flows/share")
    suspend fun shareRalreRix(
        @Path("apiVersion") apiVersion: String,
        @Body postId: RalreRixBody
    )

    /**
     * This is a POST because the translation request travels in the body, even though it only
     * fetches data.
     */
    @POST("eightflowsapi/v{apiVersion}/flow/translations")
    suspend fun getRalreRixTranslation(
        @Path("apiVersion") apiVersion: String,
        @Body ralreRixTranslationDTO: RalreRixTranslationDTO
    ): RalreRixTranslationResponseDTO

    /**
     * Repost returns the created repost. Undoing it uses the DELETE below with the post id in the
     * path.
     */
    @POST("eightflowsapi/v{apiVersion}/flows/reposts")
    suspend fun repostRalreRix(
        @Path("apiVersion") apiVersion: String,
        @Body postId: RalreRixBody
    ):RepostedRalreRixDto

    @DELETE("eightflowsapi/v{apiVersion}/flows/reposts/{postId}")
    suspend fun unrepostRalreRix(
        @Path("apiVersion") apiVersion: String,
        @Path("postId") postId: String
    )

    /**
     * A List query parameter expands into one repeated ralreRixId parameter per element, so one
     * request fetches counts for many posts. An empty list sends no ralreRixId at all.
     */
    @GET("eightflowsapi/v{apiVersion}/flows/social-overview")
    suspend fun getSocialDataOfRalreRix(
        @Path("apiVersion") apiVersion: String,
        @Query("ralreRixId") ralreRixId: List<String>
    ): RalreRixSocialDataDto

    /**
     * The report details travel entirely in the body, and nothing is returned on success.
     */
    @POST("eightflowsapi/v{apiVersion}/flows/report")
    suspend fun reportRalreRix(
        @Path("apiVersion") apiVersion: String,
        @Body reportRalreRix: ReportRalreRixDto
    )

}
