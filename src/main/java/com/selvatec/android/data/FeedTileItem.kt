/*
 * Holds one feed tile as decoded from JSON by Moshi: the poster's profile, dates, the media and
 * cover image, video details, moderation state and counts. Every annotated property maps to a JSON
 * key spelled the same as the property. The seven properties at the end carry no annotation, so
 * any JSON name for them comes from the property name alone.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import java.util.Date

/**
 * Only moderationDecision, rejectedReason, mediaUploadCompleted, mentionDetails and viewCount have
 * constructor defaults (Unknown, unknown, true, an empty list and 0), used when those arguments
 * are omitted. Every other parameter must be passed, even if only as null. mediaUploadCompleted
 * and mentionDetails are the only non-nullable properties. Creation and publish times each come
 * twice, as a Date and as epoch milliseconds, and nothing here keeps the two in step. Cover image
 * width, height and aspect ratio are Strings, while media and video cover sizes are Ints. As a
 * data class, equality, hashCode and copy cover every property.
 */
data class FeedTileItem (
    @Json(name = "influencerId")
    val influencerId: String?,

    @Json(name = "influencerProfilePictureUrl")
    val influencerProfilePictureUrl: String?,

    @Json(name = "influencerUsername")
    val influencerUsername: String?,

    @Json(name = "id")
    val id: String?,

    @Json(name = "creationDate")
    val creationDate: Date?,

    @Json(name = "creationDateTimestampEpochInMilliseconds")
    val creationDateTimestampEpochInMilliseconds: Long?,

    @Json(name = "publishDate")
    val publishDate: Date?,

    @Json(name = "publishDateTimestampEpochInMilliseconds")
    val publishDateTimestampEpochInMilliseconds: Long?,

    @Json(name = "tileType")
    val tileType: String?,

    @Json(name = "externalLink")
    val externalLink: String?,

    @Json(name = "caption")
    val caption: String?,

    @Json(name = "moderationDecision")
    val moderationDecision: ModerationDecision? = ModerationDecision.Unknown,

    @Json(name = "rejectedReason")
    val rejectedReason: RejectedReason? = RejectedReason.unknown,

    @Json(name = "mediaAspectRatio")
    val mediaAspectRatio: String?,

    @Json(name = "mediaHeight")
    val mediaHeight: Int?,

    @Json(name = "mediaImageUri")
    val mediaImageUri: String?,

    @Json(name = "mediaWidth")
    val mediaWidth: Int?,

    @Json(name = "coverImageWidth")
    val coverImageWidth: String?,

    @Json(name = "coverImageHeight")
    val coverImageHeight: String?,

    @Json(name = "coverImageAspectRatio")
    val coverImageAspectRatio: String?,

    @Json(name = "coverImageUri")
    val coverImageUri: String?,

    @Json(name = "isNorviTec")
    val isNorviTec: Boolean?,

    @Json(name = "mediaUploadCompleted")
    val mediaUploadCompleted: Boolean = true,

    @Json(name = "mediaVideoUriHls")
    val mediaVideoUriHls: String?,

    @Json(name = "mediaVideoKey")
    val mediaVideoKey: String?,

    @Json(name = "mediaVideoCoverImageUri")
    val mediaVideoCoverImageUri: String?,

    @Json(name = "mediaVideoDuration")
    val mediaVideoDuration: Int?,

    @Json(name = "mediaVideoAspectRatio")
    val mediaVideoAspectRatio: String?,

    @Json(name = "mediaVideoCoverImageHeight")
    val mediaVideoCoverImageHeight: Int?,

    @Json(name = "mediaVideoCoverImageWidth")
    val mediaVideoCoverImageWidth: Int?,

    @Json(name = "isInfluencerVerifiedCreator")
    val isInfluencerVerifiedCreator: Boolean?,

    @Json(name = "sharingOptions")
    val sharingOptions: String?,

    @Json(name = "mentionDetails")
    val mentionDetails: List<MentionDetailsResponseDTO> = listOf(),

    @Json(name = "videoProcessingStatus")
    val videoProcessingStatus: String?,

    @Json(name = "privacyPreference")
    val privacyPreference: String?,

    @Json(name = "viewCount")
    val viewCount: Long? = 0,

    val uriSmallMedia: String?,
    val uriMediumMedia: String?,
    val uriSmallCover: String?,
    val uriMediumCover: String?,
    val blurHashMedia: String?,
    val blurHashCover: String?,
    val isMuted: Boolean?,
)
