/*
 * Declares Retrofit endpoints under the graph service path for friend requests, waves, mutual
 * connections, follower and following search, mention search and profile-relevant users. It also
 * declares citizen search and a post search that lives under the content service path. Most
 * listings page by offset and limit, while the two keyword searches at the end page by
 * continuationToken. Some calls fix a server API version through a static x-api-version header,
 * and others take it in the v{apiVersion} path segment.
 */
package com.selvatec.android.network

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Single
import com.selvatec.android.data.CountResponse
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.FriendRequestListResponse
import com.selvatec.android.data.MentionResponse
import com.selvatec.android.data.WaveResponse
import com.selvatec.android.data.profile.relevantUsers.relevantCitizens.DtoRelevantCitizens
import com.selvatec.android.data.profile.relevantUsers.relevantCreators.DtoRelevantCreators
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.data.socialUser.SearchCitizensResponse

import retrofit2.Response

interface EightGraphsApi {

    /**
     * Returning Response<Unit> means a non-success status is reported through the response object
     * rather than thrown. Callers must check it themselves.
     */
    @POST("eightgraphsapi/influencers/me/mark-friend-requests-as-read")
    suspend fun markRequestsSeen(): Response<Unit>

    @GET("eightgraphsapi/influencers/me/pending-friend-requests-count")
    suspend fun getUnseenRequests(): CountResponse

    /**
     * Paging is offset-based: offset counts items skipped and limit caps the page size.
     */
    @GET("eightgraphsapi/influencers/me/pending-friend-requests")
    suspend fun getPendingRequests(
        @Query("offset") offset: Int, @Query("limit") limit: Int
    ): FriendRequestListResponse

    /**
     * The static header is added to every call of this method, whatever the arguments.
     */
    @GET("eightgraphsapi/influencers/mutual-following-connections/{profileId}")
    @Headers("x-api-version: 2.0")
    suspend fun getMutualFollowingConnections(
        @Path("profileId") profileId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): SReactionsResponse

    /**
     * This method pins a different header version than its neighbours. The searchTerm argument
     * goes out as the keyword query parameter.
     */
    @GET("eightgraphsapi/influencers/search-followers/{influencerId}")
    @Headers("x-api-version: 4.0")
    suspend fun searchFollowers(
        @Path("influencerId") influencerId: String,
        @Query("keyword") searchTerm: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): SReactionsResponse

    /**
     * The declared path ends in a slash, and the query parameters follow it.
     */
    @GET("eightgraphsapi/influencers/me/search-following/")
    suspend fun searchFollowing(
        @Query("keyword") searchTerm: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): SReactionsResponse

    /**
     * This method is not suspend. The request is exposed through the Single return type instead.
     */
    @GET("eightgraphsapi/influencers/me/waves")
    @Headers("x-api-version: 2.0")
    fun getWaves(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<WaveResponse>

    @GET("eightgraphsapi/v{apiVersion}/citizens/search-mention/{keyword}")
    suspend fun searchMentions(
        @Path("apiVersion") apiVersion: String,
        @Path("keyword") keyword: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): MentionResponse

    @GET("eightgraphsapi/influencers/profile-relevant-citizens/{profileId}")
    suspend fun getUserRelevantCitizens(
        @Path("profileId") profileId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): DtoRelevantCitizens

    @GET("eightgraphsapi/influencers/profile-relevant-creators/{profileId}")
    suspend fun getUserRelevantCreators(
        @Path("profileId") profileId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): DtoRelevantCreators

    /**
     * Bound by name, keyword fills its path segment even though it is declared before apiVersion.
     */
    @GET("eightgraphsapi/v{apiVersion}/citizens/search-citizens/{keyword}")
    suspend fun searchUsers(
        @Path("keyword") keyword: String,
        @Path("apiVersion") apiVersion: String,
        @Query("continuationToken") continuationToken: String,
    ): SearchCitizensResponse

    /**
     * The path sits under eightcontentapi, so this request reaches the content service through the
     * same base URL as the graph calls.
     */
    @GET("eightcontentapi/v{apiVersion}/search/{keyword}")
    suspend fun searchPosts(
        @Path("keyword") keyword: String,
        @Path("apiVersion") apiVersion: String,
        @Query("continuationToken") continuationToken: String,
    ):FeedWithPaginationDto
}
