/*
 * Holds one feed post's media, author, caption, moderation and view-count fields as a read-only
 * record, with only the uploading flag mutable. The methods derive display values from it:
 * converting to the social wrapper or to a UserContentItem with defaults filled in, and picking a
 * blur hash and image URL by media type.
 */
package com.selvatec.android.app.db.entities.feed.normalFeed

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.selvatec.android.data.GenericFeedItem
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import java.util.Date

/**
 * Fields without defaults must be passed on construction, even when null. Defaults apply
 * otherwise: privacy "public", upload completed, not local, moderation Unknown, rejected reason
 * unknown and view count 0.
 */
@Entity(tableName = "mainFeed")
data class FeedDomainItem(
    @PrimaryKey val  id: String,
    val mediaType: String?,
    val mediaWidth: Int?,
    val mediaHeight: Int?,
    val mediaImageUri: String?,
    val mediaAspectRatio: String?,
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
    val influencerId: String?,
    val creationDateMilliseconds: Long?,
    val publishDateMilliseconds: Long?,
    val influencerUsername: String?,
    val influencerProfileUrl: String?,
    val videoUploadStatus: String?,
    val caption: String?,
    val coverImageWidth: String?,
    val coverImageHeight: String?,
    val coverImageAspectRatio: String?,
    val coverImageUri: String?,
    val latestShareByFriendName: String?,
    val latestCommentByFriendId: String?,
    val latestCommentByFriendName: String?,
    val commented: Boolean?,
    val isInfluencerVerifiedCreator: Boolean?,
    val sharingOptions: String?,
    val mentionDetails: List<MentionDetailsResponseDTO>?,
    val isLocal: Boolean = false,
    var isUploading: Boolean = false,
    val privacy: String ="public",
    val mediaUploadCompleted: Boolean = true,
    val uriSmallMedia: String?,
    val uriMediumMedia: String?,
    val uriSmallCover: String?,
    val uriMediumCover: String?,
    val blurHashMedia: String?,
    val blurHashCover: String?,
    val moderationDecision : ModerationDecision? = ModerationDecision.Unknown,
    val rejectedReason: RejectedReason? = RejectedReason.unknown,
    val viewCount: Long? = 0L
): GenericFeedItem {
    // Wraps this same instance rather than a copy, with null as the wrapper's second argument.
    fun convertToFeedDomainItemWithSocial(): FeedDomainItemWithSocial {
        return FeedDomainItemWithSocial(
            this,
            null
        )
    }

    // Arguments before moderationDecision are positional, so their order must match the
    // UserContentItem constructor exactly. Nulls get defaults here: norviTec becomes false,
    // videoUploadStatus becomes "completed", coverImageAspectRatio becomes "9/16" and viewCount
    // becomes 0.
    fun convertToUserContentItem(): UserContentItem{
        return UserContentItem(
            id,
            mediaType,
            mediaWidth,
            mediaHeight,
            mediaImageUri,
            mediaAspectRatio,
            mediaVideoCoverImage,
            mediaVideoUriHls,
            mediaVideoAspectRatio,
            mediaVideoCoverImageHeight,
            mediaVideoCoverImageWidth,
            externalLink,
            creationDate,
            publishedDate,
            norviTec ?: false,
            0,
            0,
            influencerId,
            creationDateMilliseconds,
            publishDateMilliseconds,
            influencerUsername,
            influencerProfileUrl,
            false,
            videoUploadStatus ?: "completed",
            caption,
            coverImageWidth,
            coverImageHeight,
            coverImageAspectRatio ?: "9/16",
            if (mediaVideoUriHls.isNullOrEmpty()) mediaVideoCoverImage else coverImageUri,
            isInfluencerVerifiedCreator,
            sharingOptions,
            mentionDetails,
            moderationDecision = moderationDecision,
            rejectedReason = rejectedReason,
            privacyPreference = privacy,
            viewCount = viewCount ?: 0,
            uriSmallMedia = uriSmallMedia,
            uriMediumMedia = uriMediumMedia,
            uriSmallCover = uriSmallCover,
            uriMediumCover = uriMediumCover,
            blurHashMedia = blurHashMedia,
            blurHashCover = blurHashCover
        )
    }
    // Videos use the cover's hash and everything else uses the media hash. A null hash yields ""
    // instead of null.
    fun  getBlurHash() :String{

        return if (isVideo()){
            if (blurHashCover!=null){
                blurHashCover
            }else{
                ""
            }
        }else{
           if (blurHashMedia!=null){
               return blurHashMedia
           }else{
               return ""
           }
        }
    }

    fun isVideo(): Boolean {
         // This is a case-sensitive exact match, so a null or "Video" media type counts as
         // non-video.
         return mediaType=="video"
    }

    fun returnUrl(): String {
        return if (isVideo()) {
            // The literal text "null" is rejected along with null and blank values. For example, a
            // video with coverImageUri "null" and mediaImageUri null falls through to
            // mediaVideoCoverImage, or to "" if that is also null.
            if (coverImageUri != "null" && !coverImageUri.isNullOrBlank() ){
                coverImageUri
            }else mediaImageUri ?: mediaVideoCoverImage ?: ""
        }else {
            // Non-video posts never fall back to cover fields; they return only mediaImageUri, or
            // "".
            mediaImageUri ?: ""
        }
    }
}
