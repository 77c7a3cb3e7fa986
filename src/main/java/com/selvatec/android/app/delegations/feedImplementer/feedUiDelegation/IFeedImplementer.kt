/*
 * What a post feed offers its view holders and bottom sheets: reactions, follows, shares, social
 * data, the post menus (edit, report, moderation, failed upload, delete, retry) and the comment
 * field's state.
 */
package com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation

import androidx.lifecycle.LifecycleOwner
import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import kotlinx.coroutines.flow.Flow

interface IFeedImplementer {
    var initialCommentText: String
    var openComments: () -> Unit
    var onCommentTextChange: (String) -> Unit

    fun onScrolledToEnd()
    suspend fun likePost(modelId: String)
    suspend fun unLikePost(modelId: String)
    suspend fun didFollowOrUnfollow(userId: String, modelId: String, newDidFollow: Boolean, action: () -> Unit)
    suspend fun didShare(userId: String, modelId: String)
    suspend fun getSocialData(postId: String, influencerId: String): Flow<FeedSocialDataDomainEntity?>
    fun listenToFollowErrors(viewLifecycleOwner: LifecycleOwner, action: (String) -> Unit)
    fun reportPost(postId: String, influencerId: String, autoBlock: Boolean)
    fun showActionBlockToast()
    fun editCaptionAction(modelId: String, thumbnail: String, caption: String, mentionList: String, typeOfFeed: String)
    fun showUserPostsBottomSheet(postId: String, thumbnail: String, caption: String, mentionList: String, typeOfFeed: String)
    fun showUserPostFailedUploadBottomSheet(postId: String, thumbnail: String, caption: String, mentionList: String, typeOfFeed: String)
    fun showModerationBottomSheet(
        postId: String,
        isMyPost: Boolean,
        reason: RejectedReason?,
        moderationDecision: ModerationDecision,
        reportDecision: ReportDecision
    )
    fun openFailedUploadBottomSheet(postId: String)
    fun deletePostOrFailedUploading(postId: String, wasFailedUpload: Boolean)
    fun retryPostOfFailedUploading(post: ProfilePost, didUploadInsideApp: Boolean)

    /** Whether the feed handles its holders being detached itself; by default it does not. */
    fun shouldCareForDetach(): Boolean = false
}
