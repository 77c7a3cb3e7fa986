/*
 * Holds one user post as decoded from JSON, with its media addresses, counts, moderation state and
 * local upload flags. It also works out from those fields what the feed shows and whether the post
 * is still processing. Almost every derived value first calls isVideo, which is an exact match of
 * mediaType against "video", and then reads different fields for video and non-video posts. Apart
 * from caption, isUploading and isCollapsed, which callers can change, every field is fixed once
 * the object is built.
 */
package com.selvatec.android.data.quiz

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.GenericFeedItem
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import java.io.Serializable
import java.util.Date
import java.util.Locale

@JsonClass(generateAdapter = true)
data class UserContentItem(
    @Json(name = "id") val id: String?,
    @Json(name = "mediaType") val mediaType: String?,
    @Json(name = "mediaWidth") val mediaWidth: Int?,
    @Json(name = "mediaHeight") val mediaHeight: Int?,
    @Json(name = "mediaImageUri") val mediaImageUri: String?,
    @Json(name = "mediaAspectRatio") val mediaAspectRatio: String?,
    @Json(name = "mediaVideoCoverImageUri") val mediaVideoCoverImage: String?,
    @Json(name = "mediaVideoUriHls") val mediaVideoUriHls: String?,
    @Json(name = "mediaVideoAspectRatio") val mediaVideoAspectRatio: String?,
    @Json(name = "mediaVideoCoverImageHeight") val mediaVideoCoverImageHeight: Int?,
    @Json(name = "mediaVideoCoverImageWidth") val mediaVideoCoverImageWidth: Int?,
    @Json(name = "externalLink") val externalLink: String?,
    @Json(name = "creationDate") val creationDate: Date?,
    @Json(name = "publishDate") val publishedDate: Date?,
    @Json(name = "isNorviTec") val norviTec: Boolean?,
    @Json(name = "likesCount") val likes: Int?,
    @Json(name = "sharesCount") val shares: Int?,
    @Json(name = "influencerId") val influencerId: String?,
    @Json(name = "creationDateTimestampEpochInMilliseconds") val creationDateMilliseconds: Long?,
    @Json(name = "publishDateTimestampEpochInMilliseconds") val publishDateMilliseconds: Long?,
    @Json(name = "influencerUsername") val influencerUsername: String?,
    @Json(name = "influencerProfileUrl") val influencerProfileUrl: String?,
    @Json(name = "amIFollowing") val amIFollowing: Boolean?,
    @Json(name = "videoUploadStatus") val videoUploadStatus: String?,
    @Json(name = "caption") var caption: String?,
    @Json(name = "coverImageWidth") val coverImageWidth: String?,
    @Json(name = "coverImageHeight") val coverImageHeight: String?,
    @Json(name = "coverImageAspectRatio") val coverImageAspectRatio: String?,
    @Json(name = "coverImageUri") val coverImageUri: String?,
    @Json(name = "isInfluencerVerifiedCreator") val isInfluencerVerifiedCreator: Boolean?,
    @Json(name = "sharingOptions") val sharingOptions: String?,
    @Json(name = "mentionDetails") val mentionDetails: List<MentionDetailsResponseDTO?>?,
    @Json(name = "mediaUploadCompleted") val mediaUploadCompleted: Boolean = true,
    @Json(name = "moderationDecision") val moderationDecision: ModerationDecision? = ModerationDecision.Unknown,
    @Json(name = "rejectedReason") val rejectedReason: RejectedReason? = RejectedReason.unknown,
    @Json(name = "reportDecision") val reportDecision: ReportDecision? = ReportDecision.None,
    @Json(name = "privacyPreference") val privacyPreference: String?,
    @Json(name = "viewCount") val viewCount: Long = 0L,
    val isLocal: Boolean = false,
    var isUploading: Boolean = false,
    val privacy : String = "public",
    // URIs and blur hashes
    val uriSmallMedia: String?,
    val uriMediumMedia: String?,
    val uriSmallCover: String?,
    val uriMediumCover: String?,
    val blurHashMedia: String?,
    val blurHashCover: String?,
    var isCollapsed: Boolean = true
) : GenericFeedItem, Serializable {
    // A video uses its cover hash and any other post uses its media hash. A null hash becomes "",
    // so callers always get a non-null string.
    val blurHash: String
        get() = if (isVideo()) blurHashCover ?: "" else blurHashMedia ?: ""

    fun isItemNotReady(): Boolean {
        return if (isVideo()) {
            // Both sides are lowercased, so a status of "INGEST" still counts as not ready. For
            // video and non-video alike, an upload that has not completed also counts as not
            // ready.
            videoUploadStatus?.lowercase(Locale.ROOT) == "ingest".lowercase(Locale.ROOT) || !mediaUploadCompleted
        } else {
            !mediaUploadCompleted
        }
    }

    // Any value other than exactly "private", including null, makes the post public.
    fun isPublicPost(): Boolean {
        return privacyPreference != "private"
    }

    fun isVideo(): Boolean {
        return mediaType == "video"
    }

    // Unlike isItemNotReady, this compares the status case-sensitively and ignores
    // mediaUploadCompleted for videos. For non-videos it returns only whether the upload is
    // incomplete.
    fun isVideoAndIngest(): Boolean {
        return if (isVideo()) {
            videoUploadStatus == "ingest"
        } else {
            !mediaUploadCompleted
        }
    }

    // A non-video post always gives false, whatever its status.
    fun isVideoUnknown(): Boolean {
        return if (isVideo()) {
            videoUploadStatus == "unknown"
        } else false
    }

    // Picks the image to show, trying each source in order and returning "" when none is set.
    fun returnUrl(): String {
        return if (isVideo()) {
            when {
                // The literal text "null" is skipped along with blank values. For example, with
                // coverImageUri "null", mediaImageUri null and mediaVideoCoverImage "c.jpg", the
                // method returns "c.jpg".
                coverImageUri != "null" && !coverImageUri.isNullOrBlank() -> {
                    coverImageUri
                }

                // A blank but non-null mediaImageUri is still returned here and stops the search.
                mediaImageUri != null -> {
                    mediaImageUri
                }

                mediaVideoCoverImage != null -> {
                    mediaVideoCoverImage
                }

                else -> {
                    ""
                }
            }
        } else {
            // Non-video posts never look at the cover fields.
            mediaImageUri ?: ""
        }
    }

    // All three conditions must hold: the post is a video, its status is exactly "error", and its
    // upload has not completed. A non-video post never counts as failed here.
    fun uploadFailed(): Boolean {
        return isVideo() && videoUploadStatus == "error" && !mediaUploadCompleted
    }
}
