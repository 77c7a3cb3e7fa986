/*
 * Declares the Retrofit interface for the users service, and Retrofit generates its implementation
 * from the annotations, one HTTP request per method under the eightusersapi prefix. The server
 * version is picked either by a fixed x-api-version header or by a v{version} path segment filled
 * from an argument. Suspend methods return the decoded body and throw on a non-2xx status unless
 * they return Response. Non-suspend methods return SubscribableTask or RelevantUsersState, so they
 * rely on a call adapter registered with the Retrofit instance. Content posting starts with
 * postCreatorContentBody, whose returned id addresses the later pre-signed URL, caption, link,
 * privacy and upload-completed calls.
 */
package com.selvatec.android.network

import io.reactivex.Completable
import io.reactivex.Single
import com.selvatec.android.data.AnthemResponse
import com.selvatec.android.data.CommentIdDto
import com.selvatec.android.data.CommentsResponse
import com.selvatec.android.data.CommunicationsPreferencesDto
import com.selvatec.android.data.ConnectInstagramRequest
import com.selvatec.android.data.ConnectTikTokRequest
import com.selvatec.android.data.ConnectTwitterRequest
import com.selvatec.android.data.ContactSuggestionsPreferenceDto
import com.selvatec.android.data.ContactSyncingPreferenceDto
import com.selvatec.android.data.ContactsFilenameDto
import com.selvatec.android.data.CreatorsContentBody
import com.selvatec.android.data.CreatorsContentIdDto
import com.selvatec.android.data.DeleteAccountDTO
import com.selvatec.android.data.DeviceDataRequest
import com.selvatec.android.data.DismissedSuggestedProfileDto
import com.selvatec.android.data.ExternalLinkDto
import com.selvatec.android.data.Geolocation
import com.selvatec.android.data.HashTag
import com.selvatec.android.data.HashTagsResponse
import com.selvatec.android.data.InfluencerOriginalFileNameRequest
import com.selvatec.android.data.InfluencerOriginalFileNameRequestContent
import com.selvatec.android.data.InfluencerProfileDto
import com.selvatec.android.data.InviteStringResult
import com.selvatec.android.data.VelleRelVisibilityDTO
import com.selvatec.android.data.PayPalDto
import com.selvatec.android.data.PhoneNumberDto
import com.selvatec.android.data.PostCommentDto
import com.selvatec.android.data.PostCommentResponseForNormalPosts
import com.selvatec.android.data.PostInfoDTO
import com.selvatec.android.data.PreSignedUrlDto
import com.selvatec.android.data.ProfileSharingDTO
import com.selvatec.android.data.ReferralLinkDto
import com.selvatec.android.data.ReplyCommentDTO
import com.selvatec.android.data.ReportCommentDTO
import com.selvatec.android.data.ReportPost
import com.selvatec.android.data.ReportReplyCommentDTO
import com.selvatec.android.data.SendWebsiteUrlRequest
import com.selvatec.android.data.SingleCommentResponse
import com.selvatec.android.data.StickerDto
import com.selvatec.android.data.SuggestedFriendListResponse
import com.selvatec.android.data.SupportTicket
import com.selvatec.android.data.TotpCodeDto
import com.selvatec.android.data.configurableLotties.ConfigurableLottiesDTO
import com.selvatec.android.data.money.DonateRequest
import com.selvatec.android.data.passwordDTOs.SetPasswordDTO
import com.selvatec.android.data.profile.relevantUsers.DtoDismissRelevantUser
import com.selvatec.android.data.stage.adsText.AdsTextsList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EightUsersApi {
    /**
     * Loads the signed-in user's own profile at header version 5.0. If the header changes,
     * InfluencerProfileDto must still parse whatever that version returns.
     */
    @GET("eightusersapi/influencers/me")
    @Headers("x-api-version: 5.0")
    suspend fun getProfile(): InfluencerProfileDto

    /**
     * Retrofit URL-encodes the id as one path segment, so a slash in it cannot add path levels.
     */
    @GET("eightusersapi/influencers/me/{influencerId}/with-profile-pic")
    @Headers("x-api-version: 4.0")
    suspend fun getFriendProfile(@Path("influencerId") influencerId: String): InfluencerProfileDto

    /**
     * Has no version header, so the server's default version answers.
     */
    @GET("eightusersapi/influencers/profile/{username}")
    suspend fun getFriendProfileByUsername(@Path("username") username: String): InfluencerProfileDto

    /**
     * Paging is sent as query parameters: offset 20 and limit 10 give "?offset=20&limit=10".
     */
    @GET("eightusersapi/influencers/me/profile-suggestions")
    @Headers("x-api-version: 2.0")
    suspend fun getSuggestedCitizens(@Query("offset") offset: Int, @Query("limit") limit: Int): SuggestedFriendListResponse

    /**
     * Returns Unit, so the only sign of success is that no exception was thrown.
     */
    @Headers("x-api-version: 2.0")
    @POST("eightusersapi/influencers/me/dismiss-profile-suggestion")
    suspend fun dismissSuggestedProfile(@Body userId: DismissedSuggestedProfileDto)

    /**
     * The body carries the original file name. The returned PreSignedUrlDto holds the upload
     * target for the avatar file.
     */
    @POST("eightusersapi/influencers/me/profile-picture-pre-signed-url")
    suspend fun getPreSignedAvatarUrlFlow(@Body request: InfluencerOriginalFileNameRequest): PreSignedUrlDto

    /**
     * The file name goes into the path, URL-encoded so a "/" becomes "%2F", and the request body
     * carries it as well.
     */
    @Headers("x-api-version: 2.0")
    @POST("eightusersapi/creators-content/{creatorsContentId}/cover-image-pre-signed-url/{fileName}")
    suspend fun getPreSignedCoverImageUrlFlow(
        @Path("creatorsContentId") creatorsContentId: String,
        @Path("fileName") filename: String,
        @Body request: InfluencerOriginalFileNameRequestContent
    ): PreSignedUrlDto

    @Headers("x-api-version: 2.0")
    @POST("eightusersapi/creators-content/{creatorsContentId}/image-pre-signed-url/{fileName}")
    suspend fun getPreSignedCreatorImageUrlFlow(
        @Path("creatorsContentId") creatorsContentId: String,
        @Path("fileName") filename: String,
        @Body request: InfluencerOriginalFileNameRequestContent
    ): PreSignedUrlDto


    /**
     * The version is a path segment here, not a header. Pass it without the "v", since the
     * template adds it: "2" gives "eightusersapi/v2/creators-content/...".
     */
    @POST("eightusersapi/v{version}/creators-content/{creatorsContentId}/video-pre-signed-url/{fileName}")
    suspend fun getPreSignedCreatorVideoUrlFlow(
        @Path("creatorsContentId") creatorsContentId: String,
        @Path("version") version: String,
        @Path("fileName") filename: String,
        @Body request: InfluencerOriginalFileNameRequestContent
    ): PreSignedUrlDto

    /**
     * Takes only the content id and returns Unit, so any non-2xx status surfaces as an exception
     * to the caller.
     */
    @POST("eightusersapi/creators-content/{creatorsContentId}/media-upload-completed")
    suspend fun markContentUploadedFlow(
        @Path("creatorsContentId") creatorsContentId: String
    )

    /**
     * Not a suspend function: Retrofit must find a call adapter that can produce Single,
     * or creating the service fails for this method.
     */
    @POST("eightusersapi/v{version}/citizens/me/update-device-info")
    fun updateDeviceInfo(
        @Path("version") version: String,
        @Body deviceDataRequest: DeviceDataRequest
    ): Single<InfluencerProfileDto>

    /**
     * The version argument is named apiVersion in Kotlin but fills the {version} segment.
     */
    @POST("eightusersapi/v{version}/citizens/me/delete-account")
    fun deleteAccount(
        @Path("version") apiVersion: String,
        @Body deleteAccount: DeleteAccountDTO
    ): Completable

    /**
     * Sends the website URL at header version 2.0. The two calls below split social and website
     * submission into separate endpoints.
     */
    @POST("eightusersapi/influencers/me/submit-for-moderation")
    @Headers("x-api-version: 2.0")
    fun submitForVerificationWithUrlOrSocial(@Body websiteUrl: SendWebsiteUrlRequest): Completable

    /**
     * Sends no body; the server works from the signed-in account alone.
     */
    @POST("eightusersapi/influencers/me/submit-for-moderation-social")
    fun applyForVerification(): Completable

    @POST("eightusersapi/influencers/me/submit-for-moderation-website")
    fun applyForVerificationSetUrl(@Body websiteUrl: SendWebsiteUrlRequest): Completable

    @Headers("x-api-version: 3.0")
    @POST("eightusersapi/influencers/me/un-liked-creators-content/{creatorsContentId}")
    suspend fun unlikeUserContent(@Path("creatorsContentId") creatorId: String)

    /**
     * The argument is named tileId but fills {creatorsContentId}. Compare shareContent, which
     * sends the id in the body and puts the version in the path.
     */
    @Headers("x-api-version: 4.0")
    @POST("eightusersapi/influencers/me/shared-creators-content/{creatorsContentId}")
    suspend fun shareUserContentCoroutine(@Path("creatorsContentId") tileId: String)

    /**
     * PATCH with only the visibility DTO, so only that setting is sent.
     */
    @Headers("x-api-version: 1.0")
    @PATCH("eightusersapi/influencers/me/love-meter-visibility")
    fun updateVelleRelVisibility(@Body velleRelVisibility: VelleRelVisibilityDTO): Completable

    /**
     * Returns Unit; no updated profile comes back.
     */
    @POST("eightusersapi/influencers/me/personal-referral-link")
    suspend fun sendReferralLink(@Body referralLink: ReferralLinkDto)

    @PATCH("eightusersapi/influencers/me/attribution-link")
    suspend fun sendProfileSharing(@Body referralLink: ProfileSharingDTO)

    @DELETE("eightusersapi/influencers/me/anthem")
    @Headers("x-api-version: 2.0")
    suspend fun deleteAnthem()

    /**
     * The search term is URL-encoded into the path, so spaces and slashes stay inside one segment.
     * Paging goes in the query.
     */
    @GET("eightusersapi/influencers/anthem/search/{keyword}")
    suspend fun anthemSearch(@Path("keyword") searchTerm: String,
                             @Query("offset") offset: Int,
                             @Query("limit") limit: Int): AnthemResponse

    @GET("eightusersapi/influencers/anthem/popular-songs")
    suspend fun getPopularSongs(@Query("offset") offset: Int,
                             @Query("limit") limit: Int): AnthemResponse

    /**
     * The trailing slash in the path is kept as written. The body is the nested
     * InfluencerProfileDto.Anthem type.
     */
    @POST("eightusersapi/influencers/me/anthem/")
    suspend fun saveSpotify(@Body spotifyAnthem: InfluencerProfileDto.Anthem)

    //POST POST FLOW
    @POST("eightusersapi/influencers/me/geo-location")
    suspend fun sendGeolocation(@Body geolocation: Geolocation): InfluencerProfileDto

    /**
     * Creates the content record at header version 6.0. The returned CreatorsContentIdDto supplies
     * the id that the pre-signed URL, caption, link, sharing-option and upload-completed calls
     * need, so this call must come first.
     */
    @Headers("x-api-version: 6.0")
    @POST("eightusersapi/creators-content")
    suspend fun postCreatorContentBody(
        @Body mediaType: CreatorsContentBody,
    ): CreatorsContentIdDto

    /**
     * The caption is sent in a PostInfoDTO body. The version comes from the path, as in the video
     * URL call.
     */
    @PATCH("eightusersapi/v{version}/creators-content/{creatorsContentId}/caption")
    suspend fun setPostCaption(
        @Path("version") version: String,
        @Path("creatorsContentId") creatorsContentId: String,
        @Body linkDto: PostInfoDTO
    )

    /**
     * Returns the created comment wrapped in PostCommentResponseForNormalPosts, which the caller
     * can use without reloading the list.
     */
    @POST("eightusersapi/v{apiVersion}/creators-content/comments")
    suspend fun postComment(
        @Path("apiVersion") apiVersion: String,
        @Body postComment: PostCommentDto
    ):PostCommentResponseForNormalPosts


    /**
     * The content id travels in the JSON body, not the path.
     */
    @POST("eightusersapi/v{apiVersion}/citizens/me/creators-content/like")
    suspend fun likeContent(
            @Path("apiVersion") apiVersion: String,
            @Body creatorsContentIdDto: CreatorsContentIdDto
    )
    @POST("eightusersapi/v{apiVersion}/citizens/me/creators-content/share")
    suspend fun shareContent(
        @Path("apiVersion") apiVersion: String,
        @Body creatorsContentIdDto: CreatorsContentIdDto
    )

    /**
     * Returns Response<Unit>: a rejected like arrives as a response whose isSuccessful is false,
     * not as an exception, so the caller must check the status code.
     */
    @POST("eightusersapi/v{apiVersion}/creators-content/comments/like")
    suspend fun likeComment(
        @Path("apiVersion") apiVersion: String,
        @Body commentId: CommentIdDto
    ):Response<Unit>

    /**
     * Uses a header version and the comment id in the path, unlike likeComment, which uses a path
     * version and a body.
     */
    @POST("eightusersapi/creators-content/comments/{commentId}/unlike")
    @Headers("x-api-version: 3.0")
    suspend fun unlikeComment(
        @Path("commentId") commentId: String
    ):Response<Unit>


    /**
     * Takes no parameters and no version header; the whole configuration comes back as one
     * ConfigurableLottiesDTO.
     */
    @GET("eightusersapi/lotties/system")
    suspend fun getLotties(
    ):ConfigurableLottiesDTO

    /**
     * The parent comment id is in the path and the reply text is in the body.
     */
    @POST("eightusersapi/v{apiVersion}/creators-content/comments/{commentId}/reply")
    suspend fun replyComment(
        @Path("apiVersion") apiVersion: String,
        @Path("commentId") commentId: String,
        @Body postComment: ReplyCommentDTO
    ):PostCommentResponseForNormalPosts



    /**
     * Top-level comments of one post, paged by offset and limit in the query.
     */
    @GET("eightusersapi/v{apiVersion}/creators-content/{creatorsContentId}/comments")
    suspend fun getCommentsOfAPost(
        @Path("apiVersion") apiVersion: String,
        @Path("creatorsContentId") creatorsContentId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ):CommentsResponse

    /**
     * Same paging as getCommentsOfAPost, but keyed by a comment id to list its replies.
     */
    @GET("eightusersapi/v{apiVersion}/creators-content/comments/{commentId}/replies")
    suspend fun getPostRepliesOfAComment(
        @Path("apiVersion") apiVersion: String,
        @Path("commentId") commentId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ):CommentsResponse

    /**
     * Returns Response, so a missing comment gives a status the caller can inspect instead of an
     * exception. It still sends offset and limit.
     */
    @GET("eightusersapi/v{apiVersion}/creators-content/comments/comment/{commentId}")
    suspend fun getSingleNormalComment(
        @Path("apiVersion") apiVersion: String,
        @Path("commentId") commentId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ):Response<SingleCommentResponse>

    /**
     * DELETE with no body; the account is identified by the session alone.
     */
    @DELETE("eightusersapi/influencers/me/remove-paypal-email")
    suspend fun deletePayPalEmail()

    /**
     * Despite the name, this is a GET that reads the PayPalDto for the given influencer id and
     * changes nothing.
     */
    @GET("eightusersapi/influencers/influencer-paypal-email/{influencerId}")
    suspend fun setPayPalEmail(@Path("influencerId") influencerId: String): PayPalDto

    @GET("eightusersapi/ad-tiles")
    suspend fun getAdsPossibleTexts(): AdsTextsList

    /**
     * The destination is placed in the path as one encoded segment.
     */
    @POST("eightusersapi/influencers/totp/request/sms/{keyword}")
    suspend fun sendTextOtp(@Path("keyword") destination: String)

    /**
     * Returns Unit, so a rejected code shows up only as an HTTP exception from the suspend call.
     */
    @POST("eightusersapi/influencers/totp/verify/{keyword}")
    suspend fun verifyOtp(@Path("keyword") destination: String, @Body totpCodeDto: TotpCodeDto)

    /**
     * Sends no body, so any location data must come from the request itself on the server side.
     */
    @POST("eightusersapi/influencers/me/iplocation")
    fun trackIpLocation(): Completable

    /**
     * The phone number goes in a JSON body, not the URL.
     */
    @POST("eightusersapi/influencers/internal/phonenumbers")
    fun getUserByPhoneNumber(@Body phoneVerificationRequest: PhoneNumberDto): Single<InfluencerProfileDto>

    //--------------------phone contact connection
    @Headers("x-api-version: 2.0")
    @POST("eightusersapi/influencers/me/influencer-phone-contacts-pre-signed-url")
    suspend fun getPhoneContactsPreSignedUrl(@Body originalFilename: ContactsFilenameDto): PreSignedUrlDto

    /**
     * The response must be a JSON array, decoded straight into a list.
     */
    @GET("eightusersapi/influencers/phone-countries")
    suspend fun getTorreFen(): List<PhoneCountry>

    @POST("eightusersapi/influencers/me/contact-suggestions-preference")
    suspend fun setContactSuggestionsPreference(@Body contactSuggestionsPreference: ContactSuggestionsPreferenceDto)

    @POST("eightusersapi/influencers/me/contact-syncing-preference")
    suspend fun setContactSyncingPreference(@Body contactSyncingPreference: ContactSyncingPreferenceDto)

    /**
     * Takes no paging; the whole list comes back at once.
     */
    @GET("eightusersapi/hashtags/most-popular")
    suspend fun getMostPopularHashtags(): List<HashTag>

    @GET("eightusersapi/hashtags/trending")
    suspend fun getTrendingHashtags(): List<HashTag>

    /**
     * encoded = true makes Retrofit insert the search text as written, so the caller must
     * percent-encode it: to search "#fun", pass "%23fun".
     */
    @GET("eightusersapi/hashtags/")
    @Headers("x-api-version: 3.0")
    suspend fun searchHashtags(@Query(value = "search", encoded = true) searchHash: String, @Query("offset") offset: Int,
                               @Query("limit") limit: Int): HashTagsResponse

    /**
     * Same endpoint as searchHashtags, but Retrofit encodes the value itself, so "#fun" goes out
     * as "%23fun". Passing an already encoded value here would encode it twice.
     */
    @GET("eightusersapi/hashtags/")
    @Headers("x-api-version: 3.0")
    fun searchHashtag(@Query("search") searchHash: String, @Query("offset") offset: Int,
                      @Query("limit") limit: Int): Single<HashTagsResponse>

    /**
     * Deletes by comment id with the version in the path. deleteComment below reaches a different
     * endpoint at header version 2.0.
     */
    @DELETE("eightusersapi/v{apiVersion}/creators-content/comments/{commentId}")
    suspend fun deleteCommentAsPostCreator(@Path("apiVersion") apiVersion: String, @Path("commentId") commentId: String): Response<Unit>

    @DELETE("eightusersapi/creators-content/comments/{commentId}/delete-comment")
    @Headers("x-api-version: 2.0")
    suspend fun deleteComment(@Path("commentId") commentId: String): Response<Unit>

    /**
     * The category is one encoded path segment. Paging goes in the query.
     */
    @GET("eightusersapi/influencers/animatedstickers/{category}")
    @Headers("x-api-version: 1.0")
    fun getStickers(@Path("category") category: String, @Query("offset") offset: Int,
                    @Query("limit") limit: Int): Single<StickerDto>

    /**
     * Returns the profile after the update, so callers can refresh from it.
     */
    @POST("eightusersapi/influencers/me/communication")
    @Headers("x-api-version: 2.0")
    suspend fun setCommPreferences(@Body request: CommunicationsPreferencesDto): InfluencerProfileDto

    @POST("eightusersapi/creators-content/comments/report")
    @Headers("x-api-version: 2.0")
    fun reportComment(@Body reportCommentDTO: ReportCommentDTO): Completable

    @POST("eightusersapi/creators-content/comments/reply/report")
    @Headers("x-api-version: 2.0")
    fun reportReplyComment(@Body reportReplyCommentDTO: ReportReplyCommentDTO): Completable

    // ----- Money -----

    @POST("eightusersapi/influencers/payouts/donation")
    fun donateMoney(@Body request: DonateRequest): Single<Response<Void>>

    /**
     * Sends the two client fields form-encoded rather than as JSON. Callers that pass no arguments
     * send the declared defaults.
     */
    @FormUrlEncoded
    @POST("eightusersapi/me/logout")
    fun logoutOld(@Field("client_id") clientId: String = "android.client",
                  @Field("client_secret") clientSecret: String = "secret"): Completable

    @POST("eightusersapi/influencers/report/creators-content")
    suspend fun reportPost(@Body reportUser: ReportPost)

    /**
     * The content id is in the path at header version 3.0. Returns Unit.
     */
    @DELETE("eightusersapi/creators-content/{creatorsContentId}")
    @Headers("x-api-version: 3.0")
    suspend fun deletePost(@Path("creatorsContentId") creatorsContentId: String)

    @POST("eightusersapi/influencers/me/dismiss-relevant-profile-suggestion")
    suspend fun dismissRelevantUser(@Body userId: DtoDismissRelevantUser)

    /**
     * The type argument is nullable, so a null result must be handled downstream.
     */
    @GET("eightusersapi/preferences/inviteFriendText")
    fun getInviteMessage(): Single<InviteStringResult?>

    /**
     * The preference is any string placed in the path. No enum limits it here.
     */
    @POST("eightusersapi/influencers/me/update-mention-preference/{mentionPrivacyPreference}")
    @Headers("x-api-version: 1.0")
    suspend fun settingsPreferMentions(@Path("mentionPrivacyPreference") mentionPrivacyPreference: String)

    @POST("eightusersapi/influencers/submit-support-ticket")
    fun sendSupportTicket(@Body ticket: SupportTicket): Completable

    /**
     * The content id comes from postCreatorContentBody, and the link goes in the body.
     */
    @Headers("x-api-version: 2.0")
    @POST("eightusersapi/creators-content/{creatorsContentId}/external-link")
    suspend fun setExternalLinkFlow(@Path("creatorsContentId") creatorsContentId: String, @Body linkDto: ExternalLinkDto)

    @POST("eightusersapi/influencers/me/set-password")
    suspend fun setNewPassword(@Body pass: SetPasswordDTO)

    /**
     * Same request type as the avatar call, but for the profile background image.
     */
    @POST("eightusersapi/influencers/me/profile-backg-picture-pre-signed-url")
    suspend fun getPreSignedBgUrlFlow(@Body request: InfluencerOriginalFileNameRequest): PreSignedUrlDto

    /**
     * Returns Single<Unit>, so callers get completion only and must reload the profile
     * for fresh data.
     */
    @Headers("x-api-version: 2.0")
    @POST("eightusersapi/influencers/me/twitter")
    fun setSocialAccountTwitter(@Body request: ConnectTwitterRequest): Single<Unit>

    @DELETE("eightusersapi/influencers/me/twitter")
    @Headers("x-api-version: 2.0")
    fun removeSocialAccountTwitter(): Single<Unit>

    /**
     * Unlike the Twitter calls, connecting and removing Instagram both return the updated
     * InfluencerProfileDto.
     */
    @POST("eightusersapi/influencers/me/instagram")
    fun setSocialAccountInstagram(@Body request: ConnectInstagramRequest): Single<InfluencerProfileDto>

    @DELETE("eightusersapi/influencers/me/instagram")
    fun removeSocialAccountInstagram(): Single<InfluencerProfileDto>

    /**
     * The sharing option string goes straight into the path, with no check here on its allowed
     * values.
     */
    @Headers("x-api-version: 2.0")
    @POST("eightusersapi/creators-content/{creatorsContentId}/sharing-option/{sharingOptions}")
    suspend fun sendPrivacyPostSetting(@Path("creatorsContentId") creatorsContentId: String, @Path("sharingOptions") sharingOptions: String)


    /**
     * Mirrors the Instagram pair: each call returns the updated profile.
     */
    @POST("eightusersapi/influencers/me/tiktok")
    fun setSocialAccountTikTok(@Body request: ConnectTikTokRequest): Single<InfluencerProfileDto>

    @DELETE("eightusersapi/influencers/me/tiktok")
    fun removeSocialAccountTikTok(): Single<InfluencerProfileDto>

    /**
     * Sends no body or version header; only success or an exception reaches the caller.
     */
    @POST("eightusersapi/influencers/me/app-started")
    suspend fun appStarted()
}
