/*
 * Describes one feed entry as a single flat Kotlin object that Moshi fills from JSON. It carries
 * the fields of every entry kind at once: general media and social fields, a campaign group and a
 * user-content group. Any given entry therefore leaves the keys it lacks as null. A @Json name
 * makes the property read that exact key, so the Kotlin name can differ from the JSON key; for
 * example, sponsor-offer fills offer and publishDate fills publishedDate. The var properties can
 * be reassigned after decoding, while the val ones keep the decoded value.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.quiz.QuizQuestionDto
import java.util.Date

@JsonClass(generateAdapter = true)
open class FeedItemDto(
    @Json(name = "type")
    var type: String?,
    @Json(name = "sponsor-offer")
    var offer: SponsorOffer?,
    @Json(name = "date")
    var date: Date?,
    @Json(name = "weight")
    var weight: Int?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "url")
    var url: String?,
    @Json(name = "mediaImageUri")
    val mediaImageUri: String?,
    @Json(name = "mediaVideoCoverImageUri")
    val mediaVideoCoverImageUri: String?,
    @Json(name = "mediaVideoUriDash")
    val mediaVideoUriDash: String?,
    @Json(name = "mediaVideoUriHls")
    val mediaVideoUriHls: String?,
    @Json(name = "mediaVideoKey")
    val mediaVideoKey: String?,
    @Json(name = "mediaVideoDuration")
    val mediaVideoDuration: Int?,
    @Json(name = "mediaVideoAspectRatio")
    val mediaVideoAspectRatio: String?,
    @Json(name = "mediaVideoCoverImageHeight")
    val mediaVideoCoverImageHeight: Int?,
    @Json(name = "mediaVideoCoverImageWidth")
    val mediaVideoCoverImageWidth: Int?,
    @Json(name = "externalLink")
    val externalLink: String?,
    @Json(name = "categoryType")
    var categoryType: Type?,
    @Json(name = "mediaType")
    val mediaType: MediaType?,
    @Json(name = "createdDate")
    val createdDate: Date?,
    @Json(name = "updatedDate")
    val updatedDate: Date?,
    @Json(name = "isLikable")
    val isLikable: Boolean?,
    @Json(name = "isSharable")
    val isSharable: Boolean?,
    @Json(name = "likesCount")
    var likesCount: Int?,
    @Json(name = "sharesCount")
    val sharesCount: Int?,
    @Json(name = "liked")
    var liked: Boolean?,
    @Json(name = "shared")
    var shared: Boolean?,
    @Json(name = "isFullWidth")
    val isFullWidth: Boolean?,
    @Json(name = "mediaWidth")
    val mediaWidth: Int?,
    @Json(name = "mediaHeight")
    val mediaHeight: Int?,
    @Json(name = "mediaAspectRatio")
    val mediaAspectRatio: String?,
    @Json(name = "createdTimestampEpochInMilliseconds")
    val createdTimestampEpochInMilliseconds: Long?,
    @Json(name = "updatedTimestampEpochInMilliseconds")
    val updatedTimestampEpochInMilliseconds: Long?,
    @Json(name = "creationDateTimestampEpochInMilliseconds")
    val creationDateTimestampEpochInMilliseconds: Long?,
    @Json(name = "publishDateTimestampEpochInMilliseconds")
    val publishDateMilliseconds: Long?,
    @Json(name = "publishTimestampEpochInMilliseconds")
    val publishTimestampEpochInMilliseconds: Long?,
    @Json(name = "orderTimestampEpochInMilliseconds")
    val orderTimestampEpochInMilliseconds: Long?,
    @Json(name = "friendId")
    val friendId: String?,
    @Json(name = "profilePictureUri")
    var profilePicture: String?,
    @Json(name = "message")
    var message: String?,
    @Json(name = "animatedSticker")
    val animatedSticker: Map<String, Any>?,
    @Json(name = "animatedStickerId")
    val animatedStickerId: String?,
    @Json(name = "charityLogoUri")
    val charityLogoUri: String?,
    @Json(name = "brandLogoUri")
    val brandLogoUri: String?,
    @Json(name = "celebrated")
    var celebrated: Boolean?,
    @Json(name = "thanked")
    var thanked: Boolean?,

    // Campaign section
    @Json(name = "campaignId")
    val campaignId: String?,
    @Json(name = "sponsorshipId")
    val sponsorshipId: String?,
    @Json(name = "sponsorshipSetId")
    val sponsorshipSetId: String?,
    @Json(name = "brandName")
    val brandName: String?,
    @Json(name = "brandInfo")
    val brandInfo: String?,
    @Json(name = "coverTileUri")
    val coverTileUri: String?,
    @Json(name = "ctaImageUri")
    val ctaImageUri: String?,
    @Json(name = "videoUriDash")
    val videoUriDash: String?,
    @Json(name = "videoUriHls")
    val videoUriHls: String?,
    @Json(name = "videoLength")
    val videoLength: String?,
    @Json(name = "brief")
    val brief: String?,
    @Json(name = "isUniteIncentive")
    val isUniteIncentive: Boolean?,
    @Json(name = "completedCount")
    val completedCount: Int?,
    @Json(name = "questionCount")
    val questionCount: Int?,
    @Json(name = "cashIncentive")
    val cashIncentive: IncentiveCash?,
    @Json(name = "creationDate")
    val creationDate: Date?,
    @Json(name = "publishDate")
    val publishedDate: Date?,
    @Json(name = "norviTec")
    val norviTec: Boolean?,
    @Json(name = "charityDonationIncentive")
    val charityDonationIncentive: IncentiveCharity?,
    @Json(name = "linkToProductOrDiscountIncentive")
    val linkToProductOrDiscountIncentive: LinkToProductOrDiscountIncentive?,
    @Json(name = "questions")
    val questions: List<QuizQuestionDto>?,
    @Json(name = "status")
    val status: WatchAndRespondOffer.Status?,

    // User Content section
    @Json(name = "influencerId")
    val influencerId: String?,
    @Json(name = "influencerUsername")
    val influencerUsername: String?,
    @Json(name = "influencerProfileUrl")
    val influencerProfileUrl: String?,
    @Json(name = "amIFollowing")
    val amIFollowing: Boolean?,
    @Json(name = "caption")
    val caption: String?,
    @Json(name = "coverImageWidth")
    val coverImageWidth: String?,
    @Json(name = "coverImageHeight")
    val coverImageHeight: String?,
    @Json(name = "coverImageAspectRatio")
    val coverImageAspectRatio: String?,
    @Json(name = "coverImageUri")
    val coverImageUri: String?,

    var sortDate: Date?,

    @Json(name = "feedType")
    val feedType: FeedType,

    @Json(name = "likedBy")
    @Suppress("UNUSED")
    val likedBy: String?,

    @Json(name = "latestLikeByFriendName")
    val latestLikeByFriendName: String?,

    @Json(name = "latestShareByFriendName")
    val latestShareByFriendName: String?,

    @Json(name = "latestLikeByFriendId")
    val latestLikeByFriendId: String?,

    @Json(name = "commentsCount")
    val commentsCount: Int?,

    @Json(name = "latestCommentByFriendId")
    val latestCommentByFriendId: String?,

    @Json(name = "latestCommentByFriendName")
    val latestCommentByFriendName: String?,

    @Json(name = "commented")
    val commented: Boolean?
) : GenericFeedItem
