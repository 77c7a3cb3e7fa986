/*
 * Holds one comment as Moshi reads it from JSON, plus its nested replies, paging position and
 * upload status. Fields with a @Json name map from the payload, and the defaulted fields after
 * them take their defaults when absent. The methods read the reply counts and upload status.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter applies constructor defaults for missing keys, so a bare server comment
 * arrives as Sent with no replies loaded.
 */
@JsonClass(generateAdapter = true)
data class Comment(
    @Json(name = "id")
    val commentId: String,
    @Json(name = "influencerId")
    val influencerId: String,
    @Json(name = "influencerName")
    val influencerName: String?,
    @Json(name = "influencerUsername")
    val influencerUsername: String,
    @Json(name = "influencerProfilePictureUrl")
    val influencerProfilePictureUrl: String?,
    @Json(name = "isVerifiedCreator")
    val isVerifiedCreator: Boolean,
    @Json(name = "commentText")
    val commentText: String,
    @Json(name = "likesCount")
    val likesCount: Int,
    @Json(name = "repliesCount")
    val repliesCount: Int,
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "createdAtInMilliseconds")
    val createdAtInMilliseconds: Long,
    @Json(name = "influencerLiked")
    val influencerLiked: Boolean,
    @Json(name = "mentions")
    val mentionDetails: List<MentionDetailsResponseDTO>?,
    @Json(name = "moderationDecision")
    val moderationDecision: ModerationDecision?,
    @Json(name = "reportDecision")
    val reportDecision: ReportDecision?,
    val pinnedReplies: List<Comment> = emptyList(),
    val replies: List<Comment> = emptyList(),
    val totalReplies: Int = 0,
    val repliesTotalPages: Int = 0,
    val replyPage: Int = 0,
    val highlighted: Boolean = false,
    // Upload status
    val commentUploadStatus: CommentUploadStatus? = CommentUploadStatus.Sent,
    val pendingCommentId: String = "",
) {

  /**
   * Runs the action when either count shows replies: repliesCount 0 with one pinned reply still
   * runs it.
   */
  fun doIfHasComments(action: () -> Unit) {
    if (repliesCount >= 1 || pinnedReplies.isNotEmpty()) {
      action.invoke()
    }
  }

  /**
   * Only an exact Failed matches, so a null status is neither failed nor pending.
   */
  fun isFailed(): Boolean {
    return commentUploadStatus == CommentUploadStatus.Failed
  }

  fun isPending(): Boolean {
    return commentUploadStatus == CommentUploadStatus.Pending
  }

  /**
   * Null is counted as sent, matching the Sent default, so an explicitly null status is not shown
   * as pending or failed.
   */
  fun isSent(): Boolean {
    return commentUploadStatus == CommentUploadStatus.Sent || commentUploadStatus == null
  }
}
