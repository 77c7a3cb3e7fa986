/*
 * Shows image posts in the feed by extending PostHolder. The constructor callbacks are passed to
 * PostHolder wrapped in lambdas, and each abstract view property is filled with a view found by id
 * in itemView. A bind goes through bindContentImage: it swaps the video stub for the cover stub,
 * runs the shared bind, loads the picture through Glide, and installs a touch listener so a double
 * tap likes the post. The image view and the moderation background are looked up again on every
 * access, so they can be null.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import android.content.res.Resources
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplementer
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.data.isRejected
import com.selvatec.android.data.isRestricted
import com.selvatec.android.data.isRestrictionAppealed
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.safeSetImageResource
import com.selvatec.android.extension.show
import com.selvatec.android.ui.components.CaptionScrollView
import com.selvatec.android.ui.components.RoundedImageView
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.utils.ScaleTouchListener
import java.lang.ref.WeakReference

/**
 * PostHolder gets lambdas that call these constructor callbacks, so the callbacks run whenever
 * PostHolder invokes them. didUnlike receives a Boolean and the post id.
 */
open class FeedImageHolder(
    itemView: View,
    typeOfCache: CaptionMentionRowCache.TypeOfCache,
    scrollListener: WeakReference<IFeedImplementer>,
    private val typeOfFeed: TypeOfFeed,
    private val hideTopBottomBar: () -> Unit,
    private val showTopBottomBar: () -> Unit,
    private val onWalletIconPositionUpdated: (Int) -> Unit = {},
    behavioralAnalyticsFeedData: BehavioralAnalyticsFeedData,
    private val didUnlike: (Boolean, String) -> Unit = { _, _ -> }
) : PostHolder(
    itemView,
    typeOfCache,
    scrollListener,
    typeOfFeed,
    { hideTopBottomBar() },
    { showTopBottomBar() },
    onWalletIconPositionUpdated,
    { response, id ->
        didUnlike(response, id)
    },
    behavioralAnalyticsFeedData
) {

    // These lookups run once, when the holder is built. A non-null property gets a Kotlin null
    // check when it is assigned from findViewById, so a layout that lacks one of these ids makes
    // construction throw.
    protected override var followFollowingContainer: FrameLayout =
        itemView.findViewById(R.id.followFollowingContainer)
    protected override var followFollowingText: TextView =
        itemView.findViewById(R.id.followFollowingText)
    override var parentLayout: ConstraintLayout =
        itemView.findViewById(R.id.container_post)
    override var errorIndicator: FrameLayout =
        itemView.findViewById(R.id.error_indicator)
    override var walletContainer: FrameLayout =
        itemView.findViewById(R.id.frame_wallet_container)
    override var errorBgStub: ViewStub =
        itemView.findViewById(R.id.errorBgStub)
    override var coverImageStub: ViewStub =
        itemView.findViewById(R.id.coverImageStub)
    override var seekBar: SeekBar =
        itemView.findViewById(R.id.seekBar)
    override var thumbIndicator: View = itemView.findViewById(R.id.thumbIndicator)
    override var actions_layout: LinearLayout =
        itemView.findViewById(R.id.actions_layout)
    override var avatarHolder: LinearLayout =
        itemView.findViewById(R.id.avatarHolderFull_vid)
    override var avatarIv: RoundedImageView =
        itemView.findViewById(R.id.avatarIvPlayable)
    override var avatarTv: TextView =
        itemView.findViewById(R.id.avatarTvPlayable)
    override var heartAnimation: LottieAnimationView =
        itemView.findViewById(R.id.heart_animation)
    override var externalLinkExists: FrameLayout =
        itemView.findViewById(R.id.externalLinkExists)
    override var thumbContainer: FrameLayout =
        itemView.findViewById(R.id.thumbContainer)
    override var caption_container: LinearLayout =
        itemView.findViewById(R.id.caption_container)
    override var captionScrollView: CaptionScrollView =
        itemView.findViewById(R.id.captionScrollView)
    override var bottomGradient: ImageView =
        itemView.findViewById(R.id.gradient)
    override var caption_hide_text: TextView =
        itemView.findViewById(R.id.caption_hide_text)
    override var duration_video_container: LinearLayout =
        itemView.findViewById(R.id.duration_video_container)
    override var currentDuration: TextView =
        itemView.findViewById(R.id.currentDuration)
    override var videoDuration: TextView =
        itemView.findViewById(R.id.videoDuration)
    override var avatarFrameIv: RoundedImageView =
        itemView.findViewById(R.id.avatarFrameIv)
    override var caption_text: TextView =
        itemView.findViewById(R.id.caption_text)
    protected override var seekBarParent: FrameLayout =
        itemView.findViewById(R.id.seekBarParent)
    override var externalLinkIcon: AppCompatImageView =
        itemView.findViewById(R.id.externalLinkIcon)
    override var modelId: String = ""
    override var contentMenu: ImageView = itemView.findViewById(R.id.contentMenuVideo)
    override var heartIconContainer: FrameLayout =
        itemView.findViewById(R.id.heart_icon_container)
    override var commentsIconContainer: FrameLayout =
        itemView.findViewById(R.id.comments_icon_container)
    override var shareIconContainer: FrameLayout =
        itemView.findViewById(R.id.share_icon_container)
    override var menuIconContainer: FrameLayout =
        itemView.findViewById(R.id.menu_icon_container)
    override var heartImageView: ImageView =
        itemView.findViewById(R.id.heartImageView)
    override var shareImageView: ImageView =
        itemView.findViewById(R.id.shareImageView)
    override var commentsIcon: ImageView =
        itemView.findViewById(R.id.commentsImageView)
    override var blurHashCompose: ComposeView = itemView.findViewById(R.id.blurhashView)
    override var comments_view_text: TextView =
        itemView.findViewById(R.id.comments_view_text)
    override var likesText: TextView =
        itemView.findViewById(R.id.likesText)
    override var shareText: TextView =
        itemView.findViewById(R.id.shareText)
    // Read once at construction from the system-wide display metrics, not from the context of
    // itemView.
    override var screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
    override var hiddenprogress: ProgressBar = itemView.findViewById(R.id.hiddenprogress)
    override var thumbnail: String = ""
    override val emptyLoveIcon: Int = R.drawable.heart_empty_w_shadow_icon
    override val shareOffIc0n: Int = R.drawable.share_icon_w_shadow
    override var volumeView: FrameLayout =
        itemView.findViewById(R.id.usersPostsVolumeRelative)
    override var footer_parent: ConstraintLayout =
        itemView.findViewById(R.id.footer_parent)
    override var backgroundToCloseCaption: FrameLayout =
        itemView.findViewById(R.id.backgroundToCloseCaption)
    override var frameOfAdtile: FrameLayout =
        itemView.findViewById(R.id.frame_of_ad)
    // This getter calls findViewById on every read and declares a nullable type, so callers must
    // handle a layout without this view.
    override val errorModerationBg: ImageView?
        get() = itemView.findViewById(R.id.error_red_background)

    var adBadge: TextView = itemView.findViewById(R.id.ad_badge)
    var giftBanner: AppCompatImageView = itemView.findViewById(R.id.gift_tile)
    // Nullable and looked up on every access, so every use below goes through ?. and becomes a
    // no-op when the view is missing.
    val image: AppCompatImageView?
        get() = itemView.findViewById(R.id.userVideoPostsImage)
    val videoPlayerStub: ViewStub = itemView.findViewById(R.id.videoPlayerStub)

    // Only the shown code hides the volume control, at creation, and nothing in this class shows
    // it again.
    init {
        volumeView.hide()
    }

    // Likes only when the moderation decision is not rejected and the report decision is neither
    // restricted nor appealed. The post must also be fully uploaded, still uploading, or owned by
    // an influencer other than the stored preference. For example, the user's own post with
    // mediaUploadCompleted and isUploading both false ignores the double tap. If the like goes
    // through, refreshRequestTimer(false) follows it.
    private fun onDoubleTapImage(item: UserContentItem) {
        if (!item.moderationDecision.isRejected() && !item.reportDecision.isRestricted() && !item.reportDecision.isRestrictionAppealed()
            && (item.mediaUploadCompleted || item.isUploading || item.influencerId != Interactors.preferences.influencerId)) {
            likeAction()
            refreshRequestTimer(false)
        }
    }

    // Wires the image view to a double-tap handler, an empty second callback, and start and end
    // scaling callbacks that act on the whole itemView. Because it runs on every bind, the double
    // tap always uses the item bound last.
    private fun setImageTapListeners(item: UserContentItem) {
        ScaleTouchListener(
            image, { onDoubleTapImage(item) },
            {},
            {
                startScaling(itemView)
            },
            {
                endScaling(itemView)
            }
        )
    }

    // Order matters for a recycled holder. The video stub is hidden and the cover stub shown
    // before the shared bind. The calls after bind then hide the duration, seek bar and ad badge
    // and show the image, whatever state bind left them in.
    override fun bindContentImage(model: UserContentItem) {
        videoPlayerStub.hide()
        coverImageStub.show()
        bind(model)
        loadImageUrl(model)
        // A null profile URL is passed as an empty string, never as null.
        profilerUrl = model.influencerProfileUrl ?: ""
        duration_video_container.hide()
        seekBarParent.hide()
        image?.show()
        adBadge.hide()
        setImageTapListeners(model)
    }

    // Resets the view before the new request: the drawable is removed, the resource is set to 0,
    // and Glide's clear cancels any pending load on this view. This keeps a recycled row from
    // briefly showing the previous post's picture, or from receiving a late result meant for it.
    fun loadImageUrl(model: UserContentItem) {
        image?.let {
            it.show()
            it.setImageDrawable(null)
            it.safeSetImageResource(0)
            Interactors.glide.clear(it)
            // A null mediaImageUri is passed as an empty string. blurHashCompose goes in with the
            // target view, so the blur-hash view and the image load are handled in the same call.
            Interactors.glide.loadImageWithOutBlurHash(
                model.mediaImageUri ?: "",
                blurHashCompose,
                it,
                true
            )
        }
    }
}
