/*
 * Suspend Retrofit calls on the eightcontentapi service for feeds, single posts and music. Each
 * call places a version string into a v{...} path segment; the exception is
 * recachedCommandDiscovery, which uses a header. Most feed calls take a continuationToken and a
 * size and return FeedWithPaginationDto, but the dynamic and discovery feeds send no size.
 */
package com.selvatec.android.network

import com.selvatec.android.data.AudioCategoriesAndGenresDTO
import com.selvatec.android.data.AudioTrackListDTO
import com.selvatec.android.data.FeedTileDto
import com.selvatec.android.data.FeedWithPaginationDto
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentApiUrlApiClient {

    /**
     * Query parameters appear in declaration order, so size 20 with token t gives
     * ?size=20&continuationToken=t. Because the token is a non-null String, every request carries
     * it.
     */
    @GET("eightcontentapi/v{apiVersion}/feed/loved-public-posts/{citizenId}")
    suspend fun getVelleRelPosts(
        @Path("apiVersion") apiVersion: String,
        @Path("citizenId") citizenId: String,
        @Query("size") size: Int,
        @Query("continuationToken") continuationToken : String
    ): FeedWithPaginationDto


    /**
     * Needs only the version, and all the music tags come back together in one
     * AudioCategoriesAndGenresDTO.
     */
    @GET("eightcontentapi/v{apiVersion}/music/tags")
    suspend fun getAudioCategoriesAndGenres(
        @Path("apiVersion") apiVersion: String,
    ): AudioCategoriesAndGenresDTO

    /**
     * category, genre, q and continuationToken are non-null Strings, so all of them always appear
     * in the query string alongside size.
     */
    @GET("eightcontentapi/v{apiVersion}/music/songs")
    suspend fun getAudioTracks(
        @Path("apiVersion") apiVersion: String,
        @Query("category") category: String,
        @Query("genre") genre: String,
        @Query("q") q: String,
        @Query("size") size: Int,
        @Query("continuationToken") continuationToken : String
    ): AudioTrackListDTO
    /**
     * Here the token comes before size, so the URL reads ?continuationToken=t&size=20, the reverse
     * of the order in getVelleRelPosts.
     */
    @GET("eightcontentapi/v{apiVersion}/feed/following")
    suspend fun getFollowingFeed(
        @Path("apiVersion") apiVersion: String,
        @Query("continuationToken") continuationToken : String,
        @Query("size") size: Int,
    ) : FeedWithPaginationDto

    /**
     * The Long parameter millis is sent under the query name timestamp, written in decimal,
     * together with country, the token and size.
     */
    @GET("eightcontentapi/v{apiVersion}/feed/eight-stage")
    suspend fun getNorviTecFeed(
        @Path("apiVersion") apiVersion: String,
        @Query("timestamp") millis: Long,
        @Query("country") country: String,
        @Query("continuationToken") continuationToken : String,
        @Query("size") size: Int,
    ) : FeedWithPaginationDto

    /**
     * The content id is a path segment, so id abc with version 1 gives
     * eightcontentapi/v1/feed/abc/dynamic, and no size is sent.
     */
    @GET("eightcontentapi/v{apiVersion}/feed/{contentId}/dynamic")
    suspend fun geDynamicFeed(
        @Path("apiVersion") apiVersion: String,
        @Path("contentId") contentId: String,
        @Query("continuationToken") continuationToken : String
    ) : FeedWithPaginationDto
    @GET("eightcontentapi/v{version}/creators-content/{creatorsContentId}")
    suspend fun getSinglePost(
        @Path("version") apiVersion: String,
        @Path("creatorsContentId") creatorsContentId: String
    ): FeedTileDto
    // gets your own profile feed
    @GET("eightcontentapi/v{version}/feed/profile/public")
    suspend fun getPublicProfileFeed(
        @Path("version") apiVersion: String,
        @Query("continuationToken") continuationToken: String,
        @Query("size") size: Int,
    ): FeedWithPaginationDto

    // gets your own profile feed
    @GET("eightcontentapi/v{version}/feed/profile/private")
    suspend fun getPrivateProfileFeed(
        @Path("version") apiVersion: String,
        @Query("continuationToken") continuationToken: String,
        @Query("size") size: Int,
    ): FeedWithPaginationDto

    // gets someone else's private profile feed
    @GET("eightcontentapi/v{version}/feed/{citizenId}/private")
    suspend fun getPrivateUserProfileFeed(
        @Path("version") apiVersion: String,
        @Path("citizenId") citizenId: String,
        @Query("continuationToken") continuationToken: String,
        @Query("size") size: Int,
    ): FeedWithPaginationDto

    // gets someone else's public profile feed
    @GET("eightcontentapi/v{version}/feed/{citizenId}/public")
    suspend fun getPublicUserProfileFeed(
        @Path("version") apiVersion: String,
        @Path("citizenId") citizenId: String,
        @Query("continuationToken") continuationToken: String,
        @Query("size") size: Int,
    ): FeedWithPaginationDto

    // gets someone else's public profile feed by username
    @GET("eightcontentapi/v{version}/feed/{username}/public")
    suspend fun getPublicUserProfileFeedByUsername(
        @Path("version") apiVersion: String,
        @Path("username") username: String,
        @Query("continuationToken") continuationToken: String,
        @Query("size") size: Int,
    ): FeedWithPaginationDto

    /**
     * seed is sent as an Int query value together with the token, and this feed takes no size.
     */
    @GET("eightcontentapi/v{apiVersion}/feed/discovery")
    suspend fun getDiscoveryFeed(
        @Path("apiVersion") apiVersion: String,
        @Query("seed") seed: Int,
        @Query("continuationToken") continuationToken: String,
    ) : FeedWithPaginationDto


    /**
     * The hashtag is sent as a query value, so in declaration order the URL ends
     * ?hashtag=music&size=20&continuationToken=t.
     */
    @GET("eightcontentapi/v{apiVersion}/feed/hashtags")
    suspend fun getHashtagFeed(
        @Path("apiVersion") apiVersion: String,
        @Query("hashtag") hashtag: String,
        @Query("size") size: Int,
        @Query("continuationToken") continuationToken: String
    ) : FeedWithPaginationDto

    /**
     * This call has no path version, body or return value: the header fixes version 1.0, and the
     * Unit return means any response body is ignored.
     */
    @Headers("x-api-version: 1.0")
    @POST("eightcontentapi/creator-discovery/request-suggested-posts")
    suspend fun recachedCommandDiscovery()
}
