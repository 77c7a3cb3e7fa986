/*
 * Declares Retrofit endpoints under the social service path for social overviews, post and comment
 * reactions, suggested creators, friends, follow state, muting, blocking, reporting and relevant
 * users. Methods come in two styles: suspend functions that return a DTO or Unit and throw on an
 * error status, and plain functions returning Completable or Single. Each caller must handle whichever style
 * the chosen method uses. Versioning is mixed: some routes take a v{version} path segment, one
 * unversioned route sends a static header, and the rest carry no version.
 */
package com.selvatec.android.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Completable
import io.reactivex.Single
import com.selvatec.android.data.FeedSocialDataDto
import com.selvatec.android.data.FriendRequestDetails
import com.selvatec.android.data.eightSocial.CitizenIdDto
import com.selvatec.android.data.eightSocial.DtoFollowDetails
import com.selvatec.android.data.eightSocial.DtoReportCitizen
import com.selvatec.android.data.eightSocial.DtoReportDetails
import com.selvatec.android.data.eightSocial.MutedCitizensDTO
import com.selvatec.android.data.profile.relevantUsers.relevantCitizens.MyRelevantCitizensDto
import com.selvatec.android.data.profile.relevantUsers.relevantCitizens.MyRelevantCreatorsDto
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.data.social_overview.SocialOverviewMeDto
import com.selvatec.android.data.social_overview.SocialOverviewUserDto
import com.selvatec.android.data.suggestedCreators.SuggestedCreatorsDto

interface EightSocialApiClient {



    /**
     * The "me" route needs no id. The route below fetches the same overview for any citizenId.
     */
    @GET("eightsocialapi/citizens/me/social-overview")
    suspend fun getSocialOverviewMe(): SocialOverviewMeDto

    @GET("eightsocialapi/citizens/{citizenId}/social-overview")
    suspend fun getSocialOverviewUser(
        @Path("citizenId") citizenId: String
    ): SocialOverviewUserDto

    /**
     * The Kotlin parameter postId fills the creatorsContentId placeholder, because Retrofit
     * matches on the annotation name.
     */
    @GET("eightsocialapi/v{version}/feeds/{creatorsContentId}/overview")
    suspend fun getSocialDataFeed(
        @Path("version") version: String,
        @Path("creatorsContentId") postId: String
    ): FeedSocialDataDto

    /**
     * A null searchKey leaves the keyword parameter off the URL, giving an unfiltered list.
     */
    @GET("eightsocialapi/creators-content/{creatorsContentId}/reactions")
    suspend fun getPostReactions(
        @Path("creatorsContentId") postId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("reactionType") reactionType: String,
        @Query("keyword") searchKey: String?
    ): SReactionsResponse

    /**
     * Here keyword is non-null, so it is always sent.
     */
    @GET("eightsocialapi/comments/{commentId}/loves")
    suspend fun searchCommentReactions(
        @Path("commentId") commentId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("keyword") keyword: String
    ): SReactionsResponse


    /**
     * Page size and a continuationToken are both sent on every request.
     */
    @GET("eightsocialapi/v{version}/citizens/me/suggested-creators")
    suspend fun getSuggestedOrRandomCreators(
        @Path("version") apiVersion: String,
        @Query("continuationToken") continuationToken: String,
        @Query("size") size: Int,
    ):SuggestedCreatorsDto


    /**
     * There is no body and no return value. Success is just completion of the call.
     */
    @POST("eightsocialapi/citizens/me/welcome-friend-requests")
    suspend fun autoFriendRequest()

    @GET("eightsocialapi/citizens/me/friends")
    suspend fun getFriendsFlow(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): SReactionsResponse

    /**
     * Parameters are declared citizenId-then-version, the reverse of the neighbouring routes. They
     * still bind by name.
     */
    @PUT("eightsocialapi/v{version}/citizens/me/unfriend/{citizenId}")
    fun unfriend(@Path("citizenId") citizenId: String, @Path("version") version: String): Completable

    @PUT("eightsocialapi/v{version}/citizens/me/approve-friend-request/{citizenId}")
    fun acceptFriendRequest(
        @Path("version") version: String,
        @Path("citizenId") citizenId: String
    ): Completable

    /**
     * Unlike the other friend actions, this is a POST that yields the created request's details.
     */
    @POST("eightsocialapi/v{version}/citizens/me/friend-request/{citizenId}")
    fun addFriend(
        @Path("version") version: String,
        @Path("citizenId") citizenId: String
    ): Single<FriendRequestDetails>

    /**
     * Unfollow pins version 2.0 through a header, while follow below takes its version in the
     * path.
     */
    @Headers("x-api-version: 2.0")
    @PUT("eightsocialapi/citizens/me/unfollow/{citizenId}")
    suspend fun unfollowCoroutine(@Path("citizenId") citizenId: String)

    @PUT("eightsocialapi/v{version}/citizens/me/follow/{citizenId}")
    suspend fun followCoroutine(
        @Path("version") version: String,
        @Path("citizenId") citizenId: String
    ):DtoFollowDetails

    /**
     * Cancel, decline and block are unversioned PUTs with the citizen id in the path.
     */
    @PUT("eightsocialapi/citizens/me/cancel-friend-request/{citizenId}")
    fun cancelFriendRequest(@Path("citizenId") citizenId: String): Completable

    @PUT("eightsocialapi/citizens/me/decline-friend-request/{citizenId}")
    fun declineFriendRequest(@Path("citizenId") citizenId: String): Completable

    @PUT("eightsocialapi/citizens/me/block/{citizenId}")
    fun blockUser(@Path("citizenId") citizenId: String): Completable


    @GET("eightsocialapi/citizens/me/mute")
    suspend fun getmutedCitizens(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): MutedCitizensDTO

    /**
     * Muting sends the id in a CitizenIdDto body, while unmuting sends it in the path of a DELETE.
     */
    @POST("eightsocialapi/citizens/me/mute")
    suspend fun muteCitizen(@Body citizenId: CitizenIdDto)

    @DELETE("eightsocialapi/citizens/me/mute/{citizenId}")
    suspend fun unmuteCitizen(@Path("citizenId") citizenId: String)

    /**
     * This PUT returns the server's record of the report.
     */
    @PUT("eightsocialapi/citizens/me/report")
    suspend fun reportUser(@Body report: DtoReportCitizen): DtoReportDetails

    /**
     * The "me" relevant-users routes take no paging parameters, unlike the per-profile routes on
     * the graph service.
     */
    @GET("eightsocialapi/v{version}/citizens/me/relevant-citizens")
    suspend fun getMyRelevantCitizens(
        @Path("version") apiVersion: String
    ): MyRelevantCitizensDto

    @GET("eightsocialapi/v{version}/citizens/me/relevant-creators")
    suspend fun getMyRelevantCreators(
        @Path("version") apiVersion: String
    ): MyRelevantCreatorsDto
}
