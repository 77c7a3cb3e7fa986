/*
 * Turns one feed tile, decoded from JSON by Moshi, into the app's feed item types. Two converters
 * read the same flat set of nullable fields and fill in fallbacks: "public" visibility, current
 * time for missing dates, true for upload completion and zero views. The social-wrapped form
 * reuses the plain feed mapping. The user-content mapping also carries reportDecision and passes
 * the moderation fields through without fallback.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedDomainItem
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedDomainItemWithSocial
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.data.quiz.VideoUploadStatusDTO
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import java.util.Date

/**
 * The generated adapter applies these Kotlin defaults only when a key is absent from the JSON. An
 * explicit JSON null still stores null, which is why the converters below repeat the same
 * fallbacks with the elvis operator.
 */
@JsonClass(generateAdapter=true)
data class FeedTileDto(
    @Json(name="id") val id : String,
    @Json(name="creationDate") val creationDate: Date?,
    @Json(name="publishDate") val publishDate: Date?,
    @Json(name="postPublisher") val postPublisher: PostPublisherDto?,
    @Json(name="media") val media: MediaDto?,
    @Json(name="visibility") val visibility: String?,
    @Json(name="caption") val captionDto: CaptionDto?,
    @Json(name="externalLink") val externalLink: String?,
    @Json(name = "moderationDecision")
    val moderationDecision: ModerationDecision? = ModerationDecision.Unknown,
    @Json(name = "reportDecision")
    val reportDecision: ReportDecision? = ReportDecision.None,
    @Json(name = "isNorviTec")
    val isNorviTec: Boolean? = false,
    @Json(name="rejectedReason")
    val rejectedReason: RejectedReason? = RejectedReason.unknown,
    @Json(name="videoStatus") val videoStatus: VideoUploadStatusDTO? = VideoUploadStatusDTO.Complete,
    @Json(name="mediaUploadCompleted") val mediaUploadCompleted: Boolean? = true,
    @Json(name="viewCount") val viewCount: Long? = 0L,
    val isMuted: Boolean?
) {

    /**
     * Maps the upload status enum to the lowercase string the domain models store, so Ingest
     * becomes "ingest". The null branch gives "complete", matching the field default. The callers
     * here wrap the call in ?.let, so a null status stays null in their output.
     */
    private fun convertToDomainVideoUploadStatus(dto: VideoUploadStatusDTO?) = when(dto){
        null -> "complete"
        VideoUploadStatusDTO.Unknown -> "unknown"
        VideoUploadStatusDTO.Error -> "error"
        VideoUploadStatusDTO.Ingest -> "ingest"
        VideoUploadStatusDTO.Complete -> "complete"
    }

    /**
     * Builds the feed item from the tile and its media and cover blocks. A missing creation or
     * publish date becomes a timestamp of the current moment, so such an item gets an ordering
     * time of "now". The block size strings interpolate cover width and height directly: a 1080
     * wide cover gives "1080", and a missing cover gives the text "null". The friend activity
     * fields and the cover aspect ratio start as null because the tile carries no social data.
     */
    fun convertFeedTileDtoToFeedDomainItem() : FeedDomainItem {
        return FeedDomainItem(
            id,
            media?.type,
            media?.width,
            media?.height,
            media?.uri,
            media?.aspectRatio,
            media?.cover?.uri,
            media?.uri,
            null,
            mediaVideoDuration = null,
            mediaVideoAspectRatio = media?.aspectRatio,
            mediaVideoCoverImageHeight = media?.cover?.height,
            mediaVideoCoverImageWidth = media?.cover?.width,
            externalLink = externalLink,
            creationDate = creationDate,
            publishedDate = publishDate,
            norviTec = isNorviTec,
            influencerId = postPublisher?.influencerId,
            creationDateMilliseconds = creationDate?.time ?: System.currentTimeMillis(),
            publishDateMilliseconds = publishDate?.time ?: System.currentTimeMillis(),
            influencerUsername = postPublisher?.username,
            influencerProfileUrl = postPublisher?.profilePictureUri,
            videoUploadStatus = videoStatus?.let { convertToDomainVideoUploadStatus(it) },
            caption = captionDto?.content,
            coverImageWidth = "${media?.cover?.width}",
            coverImageHeight = "${media?.cover?.height}",
            coverImageAspectRatio = null,
            coverImageUri = media?.cover?.uri,
            latestShareByFriendName = null,
            latestCommentByFriendId = null,
            latestCommentByFriendName = null,
            commented = null,
            isInfluencerVerifiedCreator = this.postPublisher?.isVerifiedCreator,
            sharingOptions = this.visibility ?: "public",
            mentionDetails = this.captionDto?.mentions?.filterNotNull(),
            false,
            false,
            this.visibility ?: "public",
            mediaUploadCompleted = this.mediaUploadCompleted ?: true,
            uriSmallMedia = media?.uriSmall,
            uriMediumMedia = media?.uriMedium,
            uriSmallCover = media?.cover?.uriSmall,
            uriMediumCover = media?.cover?.uriMedium,
            media?.blurHash,
            media?.cover?.blurHash,
            moderationDecision = this.moderationDecision ?: ModerationDecision.Unknown,
            rejectedReason = this.rejectedReason ?: RejectedReason.unknown,
            viewCount = this.viewCount ?: 0L
        )
    }

    /**
     * Reuses the feed item mapping and attaches no social data, leaving the second part null.
     */
    fun convertFeedTileDtoToFeedDomainWithSocial() : FeedDomainItemWithSocial {
        return FeedDomainItemWithSocial(convertFeedTileDtoToFeedDomainItem(), null)
    }

    /**
     * Every argument is positional, so the order must match the UserContentItem constructor
     * exactly. Moving or inserting a value shifts every later field. Unlike the feed mapping,
     * moderationDecision and rejectedReason pass through here without fallback. reportDecision is
     * included here but not in the feed mapping.
     */
    fun convertFeedTileDtoToUserContentItem() : UserContentItem {
        return UserContentItem(id,
            media?.type,
            media?.width,
            media?.height,
            media?.uri,
            media?.aspectRatio,
            media?.cover?.uri,
            media?.uri,
            media?.aspectRatio,
            media?.cover?.height,
            media?.cover?.width,
            externalLink,
            creationDate,
            publishDate,
            isNorviTec,
            0,
            0,
            postPublisher?.influencerId,
            creationDate?.time ?: System.currentTimeMillis(),
            publishDate?.time ?: System.currentTimeMillis(),
            postPublisher?.username,
            postPublisher?.profilePictureUri,
            false,
            videoStatus?.let { convertToDomainVideoUploadStatus(it) },
            captionDto?.content,
            "${media?.cover?.width}",
            "${media?.cover?.height}",
            null,
            media?.cover?.uri,
            postPublisher?.isVerifiedCreator,
            visibility ?: "public",
            captionDto?.mentions,
            mediaUploadCompleted ?: true,
            moderationDecision,
            rejectedReason,
            reportDecision,
            visibility ?: "public",
            viewCount ?: 0L,
            false,
            false,
            visibility ?: "public",
            media?.uriSmall,
            media?.uriMedium,
            media?.cover?.uriSmall,
            media?.cover?.uriMedium,
            media?.blurHash,
            media?.cover?.blurHash,
        )
    }
}
