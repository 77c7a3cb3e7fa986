/*
 * Holds one profile post, with its image or video media, counters, author details, friend activity
 * and moderation state, almost all of it nullable. isVideo decides the media kind from mediaType
 * alone, and returnUrl and isFailedPost branch on that answer. convertToUserContentItem copies the
 * post into a UserContentItem, filling nulls and some fields with fixed defaults.
 */
package com.selvatec.android.app.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import java.util.Date

/**
 * isUploading is the only var, so it can change after construction, and convertToUserContentItem
 * copies its current value. The trailing parameters have defaults, so a post built without them is
 * not local and is public, with an Unknown moderation decision and zero views.
 */
@Entity(tableName = "profilePosts")
data class ProfilePost(
    @PrimaryKey val id: String,
    val mediaType: String?,
    val mediaWidth: Int?,
    val mediaHeight: Int?,
    val mediaImageUri: String?,
    val mediaAspectRatio: String?,

    // Video fields
    val mediaVideoCoverImage: String?,
    val mediaVideoUriHls: String?,
    val mediaVideoKey: String?,
    val mediaVideoDuration: Int?,
    val mediaVideoAspectRatio: String?,
    val mediaVideoCoverImageHeight: Int?,
    val mediaVideoCoverImageWidth: Int?,

    val externalLink: String?,
    val creationDate: Date?,
    val publishedDate: Date?,
    val norviTec: Boolean?,
    val likes: Int?,
    val shares: Int?,
    val influencerId: String?,
    val creationDateMilliseconds: Long?,
    val publishDateMilliseconds: Long?,
    val influencerUsername: String?,
    val influencerProfileUrl: String?,
    val liked: Boolean?,
    val shared: Boolean?,
    val amIFollowing: Boolean?,
    val videoUploadStatus: String?,

    val caption: String?,

    // Cover Image Details
    val coverImageWidth: String?,
    val coverImageHeight: String?,
    val coverImageAspectRatio: String?,
    val coverImageUri: String?,

    // Like Details
    val latestLikeByFriendName: String?,
    val latestLikeByFriendId: String?,
    val latestShareByFriendName: String?,

    // Comment details
    val commentsCount: Int?,
    val latestCommentByFriendId: String?,
    val latestCommentByFriendName: String?,
    val commented: Boolean?,

    val isInfluencerVerifiedCreator: Boolean?,
    val sharingOptions: String?,
    val mentionDetails: List<MentionDetailsResponseDTO>?,
    val isLocal: Boolean = false,
    var isUploading: Boolean = false,
    val privacy: String = "public",
    val mediaUploadCompleted: Boolean = false,
    val moderationDecision: ModerationDecision? = ModerationDecision.Unknown,
    val rejectedReason: RejectedReason? = RejectedReason.unknown,
    val viewCount: Long? = 0,
) {

    // Picks the image to show for the post and never returns null, falling back to an empty
    // string. For a video with coverImageUri "  ", mediaImageUri null and mediaVideoCoverImage
    // "x", the result is "x".
    fun returnUrl(): String {

        if (this.isVideo()) {
            // The cover image may be stored as the literal text "null"
            if (this.coverImageUri != "null") {
                // isNullOrBlank lets the compiler treat coverImageUri as non-null, so it can be
                // returned as a String.
                if (!this.coverImageUri.isNullOrBlank()) {
                    return coverImageUri
                }
            }
            // A video with no usable cover prefers mediaImageUri, then mediaVideoCoverImage, then
            // an empty string.
            return this.mediaImageUri ?: (this.mediaVideoCoverImage ?: "")
        } else {
            // Non-video posts, including those with a null mediaType, use only mediaImageUri.
            return this.mediaImageUri ?: ""
        }
    }

    // Only a video can count as failed, so every image post returns false.
    fun isFailedPost(): Boolean {

        return when {
            // The match is exact and case-sensitive, and a null status is not a failure.
            this.isVideo() -> videoUploadStatus == "error"
            else -> false
        }
    }

    // Copies the post field by field. A null norviTec becomes false, a null
    // coverImageAspectRatio becomes "9/16" and a null viewCount becomes 0L. likes and shares are
    // always 0, and isLocal starts false.
    fun convertToUserContentItem(): UserContentItem {
        return UserContentItem(
            this.id,
            this.mediaType,
            this.mediaWidth,
            this.mediaHeight,
            this.mediaImageUri,
            this.mediaAspectRatio,
            this.mediaVideoCoverImage,
            this.mediaVideoUriHls,
            this.mediaVideoAspectRatio,
            this.mediaVideoCoverImageHeight,
            this.mediaVideoCoverImageWidth,
            this.externalLink,
            this.creationDate,
            this.publishedDate,
            this.norviTec ?: false,
            likes = 0,
            shares = 0,
            this.influencerId,
            this.creationDateMilliseconds,
            this.publishDateMilliseconds,
            this.influencerUsername,
            this.influencerProfileUrl,
            false,
            this.videoUploadStatus,
            this.caption,
            this.coverImageWidth,
            this.coverImageHeight,
            this.coverImageAspectRatio ?: "9/16",
            this.mediaVideoCoverImage,
            this.isInfluencerVerifiedCreator,
            this.sharingOptions,
            this.mentionDetails,
            this.mediaUploadCompleted,
            this.moderationDecision,
            this.rejectedReason,
            privacyPreference = null,
            viewCount = this.viewCount ?: 0L,
            isLocal = false,
            isUploading = this.isUploading,
            privacy = this.privacy,
            uriSmallMedia = this.mediaImageUri,
            uriMediumMedia = "",
            uriSmallCover = this.mediaVideoCoverImage,
            uriMediumCover = "",
            blurHashMedia = "",
            blurHashCover = "",
        )
    }

    // Case-sensitive exact match, so a null mediaType or "Video" counts as not a video.
    fun isVideo(): Boolean {
        return this.mediaType == "video"
    }

}
