/*
 * Binds one user post in a feed list to its views: author tile, caption, like, share and comment
 * buttons, follow button, external link, wallet shortcut, and error or moderation state. bind
 * stores the item and resets per-post fields. It then wires every listener from that item's data
 * and the feed type. Live counts arrive separately: loadLikesCommentsShares collects a social-data
 * flow and feeds each emission into setUpSocialButtonsInPost on the main thread. Caption collapse
 * and expand keep their state on the model via setCollapsed. onViewRecycled clears everything so a
 * recycled holder never shows the previous post's data or runs its jobs.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.CountDownTimer
import android.text.Layout
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplementer
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.isRejected
import com.selvatec.android.data.isRestrictionAppealed
import com.selvatec.android.data.isRestricted
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.extension.cancel
import com.selvatec.android.extension.dpToPx
import com.selvatec.android.extension.goToProfile
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.nullable
import com.selvatec.android.extension.playLottieAnimation
import com.selvatec.android.extension.setMarginsCustom
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setTextMentionOrHash
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.extension.setWebStickerZeroRepeatWithFailure
import com.selvatec.android.extension.show
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToHashtagSpecific
import com.selvatec.android.navigationManager.NavigationToWallet
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.components.CaptionScrollView
import com.selvatec.android.ui.components.RoundedImageView
import com.selvatec.android.ui.components.composeComponents.JustBlurHash
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import com.selvatec.android.ui.social.comments.CommentsBottomSheet
import com.selvatec.android.utils.FormatUtils
import com.selvatec.android.utils.SocialUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CaptionHelper

/**
 * Open view holder whose view fields are lateinit and protected open, so a subclass must assign
 * them before bind or any setup method runs. The feed implementer is held weakly, so each call
 * through it is skipped once it has been released. hideTopBottomBar and showTopBottomBar are
 * called from startScaling and endScaling. onWalletIconPositionUpdated receives a pixel offset for
 * the first item only. didUnlike gets (true, id) on unlike and (false, id) on like.
 */
open class PostHolder(
    itemView: View,
    internal val typeOfCache: CaptionMentionRowCache.TypeOfCache,
    internal val feedImplementer: WeakReference<IFeedImplementer>,
    private val typeOfFeed: TypeOfFeed,
    private val hideTopBottomBar: () -> Unit,
    private val showTopBottomBar: () -> Unit,
    private val onWalletIconPositionUpdated: (Int) -> Unit = {},
    private val didUnlike: (Boolean, String) -> Unit = { _, _ -> },
    internal val behavioralAnalyticsFeedData: BehavioralAnalyticsFeedData,
) : FeedViewHolder(itemView) {

    // Set to true once a non-empty mention list is seen while formatting the caption; only
    // onViewRecycled sets it back to false.
    var isMention: Boolean = false
    // Item currently bound; null after recycling. Caption callbacks read its collapsed flag, so it
    // must be set before the caption is built.
    var model: UserContentItem? = null
    var didLike: Boolean = false
    var influencerId = ""
    // Read once from system resources when the holder is built; used by setUpAspectRatio to turn
    // the media ratio into a pixel height.
    protected open var screenWidth = Resources.getSystem().displayMetrics.widthPixels
    protected open var screenHeight = Resources.getSystem().displayMetrics.heightPixels
    var profilerUrl = ""
    protected open lateinit var errorBgStub: ViewStub
    protected open lateinit var actions_layout: LinearLayout
    // Job collecting live social data; cancelled before every new bind and on recycle, so an older
    // post's emission cannot update this holder.
    var socialJob: Job? = null

    protected open lateinit var contentMenu: ImageView
    protected open lateinit var heartImageView: ImageView
    protected open lateinit var heartIconContainer: FrameLayout
    protected open lateinit var commentsIcon: ImageView
    internal open lateinit var commentsIconContainer: FrameLayout
    internal open lateinit var menuIconContainer: FrameLayout
    internal open lateinit var shareIconContainer: FrameLayout
    protected open lateinit var shareImageView: ImageView
    protected open lateinit var likesText: TextView
    internal open lateinit var shareText: TextView
    protected open lateinit var errorIndicator: FrameLayout
    protected open lateinit var blurHashCompose: ComposeView
    internal open lateinit var walletContainer: FrameLayout
    internal open lateinit var externalLinkExists: FrameLayout
    protected open lateinit var followFollowingContainer: FrameLayout
    internal open lateinit var externalLinkIcon: AppCompatImageView
    protected open lateinit var coverImageStub: ViewStub
    private val defaultParentBackground by lazy { parentLayout.background }
    private var commentCount = 0

    internal open lateinit var comments_view_text: TextView
    protected open lateinit var seekBar: SeekBar
    protected open lateinit var footer_parent: ConstraintLayout
    protected open lateinit var duration_video_container: LinearLayout
    protected open lateinit var caption_text: TextView
    protected open lateinit var caption_hide_text: TextView
    protected open lateinit var caption_container: LinearLayout
    protected open lateinit var followFollowingText: TextView
    protected open lateinit var volumeView: FrameLayout
    protected open lateinit var videoDuration: TextView
    protected open lateinit var currentDuration: TextView
    protected open lateinit var backgroundToCloseCaption: FrameLayout
    protected open lateinit var bottomGradient: ImageView
    protected open lateinit var captionScrollView: CaptionScrollView

    protected open lateinit var parentLayout: ConstraintLayout

    protected open lateinit var frameOfAdtile: FrameLayout
    protected open lateinit var seekBarParent: FrameLayout
    protected open lateinit var hiddenprogress: ProgressBar
    protected open lateinit var avatarIv: RoundedImageView
    protected open lateinit var avatarFrameIv: RoundedImageView
    protected open lateinit var avatarTv: TextView
    protected open lateinit var avatarHolder: LinearLayout
    protected open lateinit var heartAnimation: LottieAnimationView
    protected open lateinit var thumbIndicator: View
    protected open lateinit var thumbContainer: FrameLayout

    protected open var widthRatio = 0.0
    protected open var heightRatio = 0.0
    protected open var height = 0
    // Coroutine running the pending like or unlike request; a new timer finish cancels it before
    // launching the next one.
    protected open var lastJob: Job? = null
    protected open var countDownTimer: CountDownTimer? = null

    internal open var thumbnail = ""
    protected open var blurHash: String? = ""
    internal open var caption = ""
    protected open var captionExpanded = false
    protected open val shareOffIc0n = R.drawable.share_icon_w_shadow
    protected open val emptyLoveIcon = R.drawable.heart_empty_w_shadow_icon
    protected open var ratio = 0.0
    open var modelId = ""
    // Mentions that are resolvable in the current caption; replaced on bind from the model and on
    // refreshCaption from JSON.
    protected var mentionListToCheck: List<MentionDetailsResponseDTO?>? = mutableListOf()
    // Collapsed captions show at most this many lines; the truncation loop and the collapsed
    // height measurement both use it.
    private val maxLinesCollapsed = 2
    private val captionAnimationDuration = 200L
    private val captionBackgroundColorAlphaMax = 255
    private val captionBackgroundColorAlphaMin = 175

    // Subclasses may return a background view; with the default null, the moderation UI skips it
    // through safe calls.
    open val errorModerationBg: ImageView?
        get() = null

    // Compares against the stored influencer id; an empty id matches only if the stored id is also
    // empty.
    private fun amICurrentUser(influencerId: String): Boolean {
        return influencerId == Interactors.getPreferences().influencerId
    }

    private fun cancelPreviousCountTimer() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
    }

    // Shows caption_text first, because a blank caption may have been hidden earlier.
    // CaptionHelper hands back shortened text in a callback. If the formatted result still wraps
    // past two lines, the method calls itself again on the shorter text until it fits. It then
    // sizes the scroll view through onEllipsisAddedAfterCollapse.
    private fun collapseTextView(
        collapsedTextView: TextView,
        captionScrollView: CaptionScrollView,
        animation: Boolean,
    ) {
        caption_text.show()
        collapsedTextView.maxLines = maxLinesCollapsed
        CaptionHelper.truncateCaption(collapsedTextView) { newText ->
            setTextMentionHashAndMakeClickable(
                newText.toString(),
                { hashTagValue ->
                    goToHashTag(hashTagValue)

                }, { mentionValue ->
                    goFromMentionToProfile(mentionValue)
                })
            if (collapsedTextView.lineCount > maxLinesCollapsed) {
                collapseTextView(collapsedTextView, captionScrollView, animation)
            }

            onEllipsisAddedAfterCollapse(
                collapsedTextView,
                captionScrollView,
                newText,
                animation
            )
        }

        caption_hide_text.visibility = View.GONE
    }

    // Sets the full trimmed caption, then measures it at its exact current width with unlimited
    // height to find its natural height. That height is capped at half the screen. Example: a 2400
    // px tall screen gives a 1200 px cap, so a caption measuring 1500 px is shown at 1200 px and
    // scrolls inside captionScrollView.
    private fun expandTextView(
        expandedTextView: TextView,
        captionScrollView: CaptionScrollView,
        animation: Boolean = false,
    ) {
        // Captured before the text changes, so the animation starts from the collapsed height on
        // screen.
        val startHeight = captionScrollView.height
        caption_text.text = (model?.caption ?: "").trim()

        // A full-area overlay appears while expanded; tapping it collapses the caption again
        // unless the model already says it is collapsed.
        backgroundToCloseCaption.visibility = View.VISIBLE
        backgroundToCloseCaption.setOnClickListener {
            if (model == null || model?.isCollapsed != true) {

                collapseTextView(
                    caption_text,
                    this.captionScrollView,
                    true
                )
                backgroundToCloseCaption.visibility = View.GONE
            }
        }

        setTextMentionHashAndMakeClickable(model?.caption?.trim() ?: "", { hashTagValue ->
            goToHashTag(hashTagValue)

        }, { mentionValue ->
            goFromMentionToProfile(mentionValue)
        })

        // Lines must be unlimited before measuring, or measuredHeight would still reflect the
        // two-line limit.
        expandedTextView.maxLines = Integer.MAX_VALUE
        expandedTextView.measure(
            View.MeasureSpec.makeMeasureSpec(expandedTextView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.UNSPECIFIED
        )

        // The expanded caption takes at most half of the screen height
        val maxHeight = itemView.context.resources.displayMetrics.heightPixels / 2
        val targetHeight = minOf(expandedTextView.measuredHeight, maxHeight)

        // Animated path: the scroll view's height is interpolated over captionAnimationDuration,
        // and the long gradient is used behind the taller text. Non-animated path: the height is
        // set in one step, as when binding.
        if (animation) {
            expandedTextView.invalidate()
            val animator = ValueAnimator.ofInt(
                startHeight,
                targetHeight
            )
            animator.addUpdateListener { valueAnimator ->
                val params = captionScrollView.layoutParams
                params.height = valueAnimator.animatedValue as Int
                captionScrollView.layoutParams = params
            }
            animator.duration = captionAnimationDuration
            animator.start()
            expandedTextView.visibility = View.VISIBLE

            bottomGradient.setBackgroundResource(R.drawable.gradient_bottom_long)
        } else {
            expandedTextView.invalidate()
            val params = captionScrollView.layoutParams
            params.height = targetHeight
            captionScrollView.layoutParams = params
            expandedTextView.visibility = View.VISIBLE
        }

        // Recording the expanded state lets the next tap on the caption or its link toggle back to
        // collapsed.
        model?.isCollapsed = false

        caption_hide_text.visibility = View.VISIBLE
    }

    // getDidLike is a nullable Boolean; null falls into the else branch and shows the empty heart,
    // the same as false.
    private fun getLoveIcon(modelSocialData: FeedSocialDataDomainEntity): Int =
        when (modelSocialData.didLike) {
            true -> R.drawable.ic_heart__on
            false -> emptyLoveIcon
            else -> emptyLoveIcon
        }

    // onFinish fires about 10 ms after start. Because refreshRequestTimer cancels the previous
    // timer first, repeated taps inside that window end in a single request. wasLiked is the liked
    // state at tap time: true sends an unlike, false sends a like. The context must be a
    // BaseActivity for the cast to succeed.
    private fun getNewCountDownTimer(wasLiked: Boolean): CountDownTimer {
        return object : CountDownTimer(10, 500) {

            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                lastJob?.cancel()
                // Cancelling the earlier request job keeps only the most recent like or unlike in
                // flight.
                lastJob = (itemView.context as BaseActivity).lifecycleScope.launch {
                    if (wasLiked)
                        triggerUnLikeHttpCall()
                    else
                        triggerLikeHttpCall()
                }
            }
        }
    }

    // As with the heart icon, a null share flag is treated as not shared.
    private fun getShareIcon(modelSocialData: FeedSocialDataDomainEntity): Int {
        return when (modelSocialData.didShare) {

            true -> R.drawable.ic_share__on
            false -> shareOffIc0n
            else -> shareOffIc0n
        }
    }

    // Drops the first character of the tapped text and compares the rest, ignoring case, with each
    // known username. For example "@Ann" matches username "ann". Every matching entry logs an
    // analytics event and opens that influencer's profile. If no entry matches, nothing happens.
    internal fun goFromMentionToProfile(mentionValue: String) {
        mentionListToCheck?.toList()?.map { current ->
            if (current != null) {
                if (mentionValue.drop(1)
                        .lowercase() == current.username?.lowercase()
                ) {
                    BehavioralAnalyticsEvent.trackUserActionEvent(
                        BehavioralAnalyticsEventsEnum.UserActionTapMention,
                        modelId,
                        null,
                        current.influencerId,
                        behavioralAnalyticsFeedData
                    )
                    itemView.context?.let {
                        it.goToProfile(current.influencerId ?: "")
                    }
                }
            }
        }
    }

    // Logs the tap before opening the comments sheet without focusing the input.
    private fun goToComments(item: UserContentItem?) {
        BehavioralAnalyticsEvent.trackUserActionEvent(
            event = BehavioralAnalyticsEventsEnum.UserActionTapComments,
            postId = item?.id,
            behavioralAnalyticsFeedData = behavioralAnalyticsFeedData
        )

        moveToCommentSection(false)
    }

    // Only links that start with "http" are opened, in a Custom Tab. Anything else, or a failure
    // while launching, leaves the tap with no effect.
    internal fun goToExternal(item: UserContentItem) {
        val externalLink = item.externalLink
        if (externalLink != null && externalLink != "" && externalLink.startsWith("http"))
            try {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                customTabsIntent.launchUrl(itemView.context, Uri.parse(externalLink))
            } catch (ex: Exception) {

            }
    }

    // Logs the tapped hashtag, then starts the activity returned by the SDK navigator for that
    // hashtag.
    internal fun goToHashTag(hashTagValue: String) {
        BehavioralAnalyticsEvent.trackUserActionEvent(
            event = BehavioralAnalyticsEventsEnum.UserActionTapHashtag,
            postId = modelId,
            hashtagInCaption = hashTagValue,
            behavioralAnalyticsFeedData = behavioralAnalyticsFeedData
        )
        val intent = SDKInternal.navigate(
            NavigationToHashtagSpecific(),
            WeakReference(itemView.context),
            NavigationData(
                hashtag = hashTagValue,
            )
        )
        itemView.context.startActivity(intent)
    }

    // The context is held weakly, so the tap does nothing once it has been released; a missing
    // influencer id is passed as an empty string.
    internal fun goToProfile(reference: WeakReference<Context>, item: UserContentItem) {
        reference.get()?.let { context ->
            context.goToProfile(item.influencerId ?: "")
        }
    }

    // An item counts as an error post only if its upload failed and it is shown in one of the two
    // profile feeds.
    internal fun isPostError(notNullModel: UserContentItem): Boolean {
        return (notNullModel.uploadFailed()
                && (typeOfFeed == TypeOfFeed.PROFILE_PRIVATE
                || typeOfFeed == TypeOfFeed.PROFILE_PUBLIC))
    }

    // A null sharing option, "private" and "unknown" all count as private.
    private fun isPostPrivate(model: UserContentItem): Boolean {
        return model.sharingOptions == null || model.sharingOptions == "private" || model.sharingOptions == "unknown"

    }

    // Lays the text out with StaticLayout at the view's width minus its horizontal padding. If
    // that takes more than two lines, it keeps the text up to the end of line index 1, trims
    // trailing whitespace and appends "...more". With three lines of text, only the first two
    // lines plus the suffix remain.
    private fun limitTextToTwoLines(textView: TextView) {

        val text: CharSequence = textView.text

        val textPaint: TextPaint = textView.paint

        val layout = StaticLayout.Builder.obtain(
            text,
            0,
            text.length,
            textPaint,
            textView.width - textView.paddingLeft - textView.paddingRight
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
            .setIncludePad(false)
            .build()

        if (layout.lineCount > 2) {
            val lastValidLine = 1
            val lastValidLineEnd = layout.getLineEnd(lastValidLine)
            val truncatedText = text.subSequence(0, lastValidLineEnd).toString().trimEnd()

            textView.text = "$truncatedText...more"
        } else {

            textView.text = text
        }
    }

    // The sheet is created and given the comment-change callback from the implementer even when
    // the context is not a BaseActivity; in that case it is simply never shown.
    private fun moveToCommentSection(openForImmediateTyping: Boolean) {
        val bottomSheetFragment = CommentsBottomSheet.newInstance(
            modelId, openForImmediateTyping, typeOfCache.toString(),
            "", false, influencerId,
            feedImplementer.get()?.initialCommentText ?: ""
        )

        bottomSheetFragment.registerOnCommentTextChanged(
            feedImplementer.get()?.onCommentTextChange
        )

        if (itemView.context !is BaseActivity)
            return

        bottomSheetFragment.showBottomSheet(
            (itemView.context as BaseActivity).supportFragmentManager,
            "CommentsBottomSheet"
        )
    }

    // Applies the shortened text, then measures it at the view's width with two lines allowed to
    // get the collapsed height. Animation runs from the current height to that value and switches
    // to the short gradient. Without animation, a blank caption hides the text and lets the scroll
    // view wrap its content; otherwise the measured height is applied directly.
    private fun onEllipsisAddedAfterCollapse(
        collapsedTextView: TextView,
        captionScrollView: CaptionScrollView,
        ellipsizedText: SpannableString,
        animation: Boolean,
    ) {
        val startHeight = captionScrollView.height
        val captionText = ellipsizedText.toString()

        setTextMentionHashAndMakeClickable(captionText, { hashTagValue ->
            goToHashTag(hashTagValue)

        }, { mentionValue ->
            goFromMentionToProfile(mentionValue)
        })

        collapsedTextView.maxLines = maxLinesCollapsed
        collapsedTextView.measure(
            View.MeasureSpec.makeMeasureSpec(collapsedTextView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.UNSPECIFIED
        )

        val targetHeight = collapsedTextView.measuredHeight

        if (animation) {
            val animator = ValueAnimator.ofInt(
                startHeight,
                targetHeight
            )
            animator.addUpdateListener { valueAnimator ->
                val params = captionScrollView.layoutParams
                params.height = valueAnimator.animatedValue as Int
                captionScrollView.layoutParams = params
            }
            animator.duration = captionAnimationDuration
            animator.start()

            bottomGradient.setBackgroundResource(R.drawable.gradient_bottom_short)
        } else {
            if (model?.caption.isNullOrBlank()) {
                caption_text.hide()
                val view: ViewGroup.LayoutParams = captionScrollView.layoutParams
                view.height = ViewGroup.LayoutParams.WRAP_CONTENT
                captionScrollView.layoutParams = view
            } else {
                val params = captionScrollView.layoutParams
                params.height = targetHeight
                captionScrollView.layoutParams = params
            }
        }

        // Recording the collapsed state lets the next tap expand again; the hide link is only
        // shown while expanded.
        model?.isCollapsed = true
        caption_hide_text.visibility = View.GONE
    }

    // Clears per-post values at the start of bind. It stops the pending like request job but
    // leaves the model, mention list and influencer id to be overwritten by bind.
    private fun resetHolderValues() {
        height = 0
        widthRatio = 0.0
        heightRatio = 0.0
        lastJob?.cancel()
        lastJob = null
        countDownTimer = null
        thumbnail = ""
        blurHash = ""
        caption = ""
        captionExpanded = false
        didLike = false
        ratio = 0.0
        commentCount = 0
        heartIconContainer.isEnabled = true
        shareIconContainer.isEnabled = true
        shareText.isEnabled = true
        commentsIconContainer.isEnabled = true
        walletContainer.isEnabled = true
        comments_view_text.isEnabled = true
        externalLinkIcon.isEnabled = true
        externalLinkExists.isEnabled = true
        menuIconContainer.isEnabled = true
        parentLayout.background = defaultParentBackground
    }

    // Missing media dimensions fall back to 25 by 21. Example: a 1080 by 1350 image gives ratio
    // 0.8, so on a 1080 px wide screen height = 1080 / 0.8 = 1350. With both dimensions missing,
    // ratio is about 1.19 and height is 907.
    protected fun setUpAspectRatio(model: UserContentItem) {

        widthRatio = model.mediaWidth?.toDouble() ?: 25.0
        heightRatio = model.mediaHeight?.toDouble() ?: 21.0
        ratio = widthRatio / heightRatio
        height = (screenWidth / ratio).toInt()
    }

    // Three outcomes. "Follow" is shown when the author is not followed. Otherwise "Following" is
    // shown when the data asks for that button. Otherwise the button is hidden. Both visible cases
    // also require that the author is not the current user, and each click launches a follow or
    // unfollow call in the activity scope.
    private fun setIfVisibleFollowButton(
        followingSocialDataInfo: FeedSocialDataDomainEntity?,
        model: UserContentItem,
    ) {

        followFollowingContainer.apply {

            if (followingSocialDataInfo != null
                && followingSocialDataInfo.didFollow == false
                && Interactors.getPreferences().influencerId != followingSocialDataInfo.influencedId
            ) {
                show()
                followFollowingText.text = itemView.context.getString(R.string.followUser)

                setSafeOnClickListener {
                    (itemView.context as BaseActivity).lifecycleScope.launch {
                        postHolderFollowButtonVisible(model, this@PostHolder)
                    }
                }
            } else if (followingSocialDataInfo != null
                && followingSocialDataInfo.showFollowingButton == true
                && Interactors.getPreferences().influencerId != followingSocialDataInfo.influencedId
            ) {
                followFollowingContainer.show()
                followFollowingText.text = itemView.context.getString(R.string.following)

                setSafeOnClickListener {
                    (itemView.context as BaseActivity).lifecycleScope.launch {
                        feedImplementer.get()?.didFollowOrUnfollow(model.influencerId ?: "", modelId, false,
                            PostHolderUnfollowBrazeEvent(this@PostHolder, model.influencerId ?: ""))
                    }
                }
            } else {

                followFollowingContainer.hide()
            }
        }
    }

    // Whenever mentions are present the caption is formatted with mention spans. Entries are
    // deduplicated by username, with a null username treated as empty text. The trailing lambda is
    // the "more" or "less" tap handler and toggles by the model's collapsed flag.
    private fun setTextMentionHashAndMakeClickable(
        item: String,
        hashAction: (String) -> Unit,
        mentionAction: (String) -> Unit,
    ) {
        if (!mentionListToCheck.isNullOrEmpty()) {
            isMention = true
        }
        caption_text.setTextMentionOrHash(
            item,
            itemView.context,
            isMention,
            // Only one mention per username is made clickable
            mentionListToCheck?.distinctBy {
                it?.username ?: ""
            }
                ?: emptyList(),
            hashAction,
            mentionAction,
            true,
            R.color.white_60,
            true
        ) {
            if (model?.isCollapsed == true) {
                expandTextView(caption_text, captionScrollView, true)

            } else {
                collapseTextView(caption_text, captionScrollView, true)

            }
        }
    }

    // Sets the follow label to "Following" or "Follow" to match the given state.
    private fun setUiForFollowingButton(following: Boolean) {
        if (following) {
            followFollowingText.text = itemView.context.getString(R.string.following)
        } else {
            followFollowingText.text = itemView.context.getString(R.string.followUser)
        }
    }

    // The like count is shown only when it is above zero, and tapping it opens the list of likers.
    // The heart click decides like versus unlike from the entity captured here. It then arms the
    // request timer with that same prior state, so the request matches the icon change.
    private fun setUpLikedHeartAndText(entity: FeedSocialDataDomainEntity) {
        if ((entity.countOfLikes ?: 0) > 0) {
            likesText.show()
            likesText.text = FormatUtils.formatNumberForViewing((entity.countOfLikes ?: 0).toLong())
            likesText.setSafeOnClickListener {
                LikedHeartClickListener(entity, this@PostHolder)(it)
            }
        } else {
            likesText.hide()
        }

        heartImageView.setImageDrawable(
            ResourcesCompat.getDrawable(
                itemView.context.resources,
                getLoveIcon(entity),
                itemView.context.theme
            )
        )

        heartIconContainer.setSafeOnClickListener {
            // Stops any running heart animation before a new one may start in likeAction.
            cancelAnimation()

            if (entity.didLike == true) {
                unLikeAction()
            } else {
                likeAction()
            }

            refreshRequestTimer(entity.didLike ?: false)
        }
    }

    // Resets both heights to WRAP_CONTENT so the previous post's fixed height does not limit the
    // new caption. It then collapses or expands without animation according to the model's stored
    // state.
    private fun setUpNewCaption() {
        caption_text.text = (model?.caption ?: "").trim()
        caption_text.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        captionScrollView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT


        if (model?.isCollapsed == true) {
            collapseTextView(caption_text, captionScrollView, false)
        } else {
            expandTextView(caption_text, captionScrollView, false)
        }

        // The hide link only collapses; tapping it while already collapsed does nothing.
        caption_hide_text.setSafeOnClickListener {
            if (model == null || model?.isCollapsed != true) {
                collapseTextView(
                    caption_text,
                    captionScrollView,
                    true
                )
            }
        }

        // lineCount reflects the layout at this moment, so captions of two lines or fewer get no
        // tap toggle. Each toggle first restores the full caption so truncation starts from the
        // complete text.
        if (caption_text.lineCount > 2)
            caption_text.setOnClickListener {
                if (model?.isCollapsed == true) {
                    caption_text.text = (model?.caption ?: "").trim()
                    expandTextView(
                        caption_text,
                        captionScrollView,
                        true
                    )
                } else {
                    caption_text.text = (model?.caption ?: "").trim()
                    collapseTextView(
                        caption_text,
                        captionScrollView,
                        true
                    )
                }
            }
    }

    // For posts by other users, the menu opens reporting with the owner flag set to false.
    private fun setUpReportBottomSheet() {
        menuIconContainer.setSafeOnClickListener {
            feedImplementer.get()?.reportPost(modelId, model?.influencerId.nullable(), false)
        }
    }

    // Mirrors the like setup: the count is shown only above zero and opens the sharers list. The
    // icon is refreshed after sharing, but from the same captured entity, so it changes only when
    // a new social-data emission rebinds it.
    private fun setUpShareIconAndText(entity: FeedSocialDataDomainEntity) {
        if ((entity.countOfShares ?: 0) > 0) {
            shareText.show()
            shareText.text = FormatUtils.formatNumberForViewing((entity.countOfShares ?: 0).toLong())
            shareText.setSafeOnClickListener {
                ShareIconClickListener(entity, this@PostHolder)(it)
            }
        } else {
            shareText.hide()
        }

        shareImageView.setImageDrawable(
            ResourcesCompat.getDrawable(
                itemView.context.resources,
                getShareIcon(entity),
                itemView.context.theme
            )
        )

        shareIconContainer.setSafeOnClickListener {
            model?.let { SocialUtils.shareUserContent(WeakReference(itemView.context), it, typeOfFeed) }

            shareImageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    itemView.context.resources,
                    getShareIcon(entity),
                    itemView.context.theme
                )
            )
        }
    }

    // Entry point for each social-data emission: it updates the liked flag, counters, follow
    // button, like and share controls, and then the icon margins. The margins depend on which
    // counters are visible, so updateExtraMargins must run after the counters have been set.
    internal fun setUpSocialButtonsInPost(
        entity: FeedSocialDataDomainEntity,
        model: UserContentItem,
    ) {
        didLike = entity.didLike ?: false
        setUpUIComments(entity.countOfComments ?: 0)

        if (typeOfFeed != TypeOfFeed.PROFILE_PRIVATE && typeOfFeed != TypeOfFeed.FOLLOWING) {
            setIfVisibleFollowButton(entity, model)
        }

        setUpLikedHeartAndText(entity)
        setUpShareIconAndText(entity)
        updateExtraMargins()

        // Only the first list item reports the wallet icon offset, and only after layout so the
        // heights are real. Only the margin is halved: height 600, tile 120 and bottom margin 16
        // give 600 - 120 + 8 = 488.
        if (layoutPosition == 0) {
            actions_layout.post {
                onWalletIconPositionUpdated.invoke(
                    actions_layout.height - this.frameOfAdtile.height + ((this.frameOfAdtile.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                        ?: 0) / 2
                )
            }
        }
    }

    // Usernames longer than 33 characters are cut to their first 30 plus "...", 33 characters in
    // total. Both the avatar and the name open the author's profile.
    private fun setUpTile(
        item: UserContentItem,
        context: WeakReference<Context>,
    ) {
        avatarTv.text = item.influencerUsername?.let {
            if (it.length > 33) it.take(30) + "..." else item.influencerUsername
        }
        avatarHolder.setSafeOnClickListener { goToProfile(context, item) }
        avatarTv.setSafeOnClickListener { goToProfile(context, item) }

        (Interactors.getGlide()).loadCircleImage(
            profilerUrl, avatarIv, true, R.drawable.ic_placeholder_face
        )

    }

    // Zero or a negative count hides the comment counter instead of showing "0".
    private fun setUpUIComments(count: Int) {
        commentCount = count
        if (count > 0) {
            comments_view_text.show()
            comments_view_text.text = FormatUtils.formatNumberForViewing(count.toLong())
        } else {
            comments_view_text.hide()
        }
    }

    // Re-runs mention and hashtag formatting over the full trimmed caption after the caption
    // layout has been set up.
    private fun showMoreCaptionOnRefresh() {
        setTextMentionHashAndMakeClickable(
            item = (model?.caption ?: "").trim(),

            hashAction = { hashTagValue ->
                goToHashTag(hashTagValue)

            }, mentionAction = { mentionValue ->
                goFromMentionToProfile(mentionValue)
            }
        )
    }

    // The link badge is hidden when the link is empty or just a bare scheme, or when the post
    // counts as private under the same rule as isPostPrivate.
    private fun showOrHideExternalLinkIndicator(item: UserContentItem) {
        if (item.externalLink.isNullOrEmpty()
            || item.externalLink == "https://"
            || item.externalLink == "http://"
            || item.sharingOptions == null
            || item.sharingOptions == "private"
            || item.sharingOptions == "unknown"
        ) {
            externalLinkExists.hide()
        } else {
            externalLinkExists.show()
            externalLinkExists.setSafeOnClickListener {
                goToExternal(item)
            }
        }
    }

    // A failure with code 423 shows the action-blocked toast; any other failure is dropped without
    // feedback to the user.
    internal suspend fun triggerLikeHttpCall() {
        try {
            feedImplementer.get()?.likePost(modelId)

        } catch (ex: Exception) {
            // 423: the user is currently blocked from this action
            if (ex.getApiNetworkMessageAndCode().second == 423)
                feedImplementer.get()?.showActionBlockToast()

        }
    }

    internal suspend fun triggerUnLikeHttpCall() {
        try {
            feedImplementer.get()?.unLikePost(modelId)

        } catch (ex: Exception) {
            if (ex.getApiNetworkMessageAndCode().second == 423)
                feedImplementer.get()?.showActionBlockToast()

        }
    }

    // Reports the unlike to the host, then shows the empty heart right away, before the request is
    // sent.
    private fun unLikeAction() {
        didUnlike.invoke(true, modelId)
        cancelAnimation()

        heartImageView.setImageDrawable(
            ResourcesCompat.getDrawable(
                itemView.context.resources,
                emptyLoveIcon,
                itemView.context.theme
            )
        )
    }

    // When all three counters are visible, every action icon gets a zero bottom margin. Otherwise
    // the defaults are 8 dp, and each icon whose own counter is visible drops to zero so the
    // counter sits tight below it. Any exception from margin updates is swallowed.
    private fun updateExtraMargins() {
        try {
            if (comments_view_text.visibility == View.VISIBLE
                && likesText.visibility == View.VISIBLE
                && shareText.visibility == View.VISIBLE
            ) {
                volumeView.setMarginsCustom(bottom = 0)
                externalLinkExists.setMarginsCustom(bottom = 0)
                frameOfAdtile.setMarginsCustom(bottom = 0)
                heartImageView.setMarginsCustom(bottom = 0)
                commentsIcon.setMarginsCustom(bottom = 0)
                shareImageView.setMarginsCustom(bottom = 0)

            } else {
                volumeView.setMarginsCustom(bottom = dpToPx(8))
                externalLinkExists.setMarginsCustom(bottom = dpToPx(8))
                frameOfAdtile.setMarginsCustom(bottom = dpToPx(8))
                heartImageView.setMarginsCustom(
                    bottom = if (likesText.visibility == View.VISIBLE) 0 else dpToPx(8)
                )
                commentsIcon.setMarginsCustom(
                    bottom = if (comments_view_text.visibility == View.VISIBLE) 0 else dpToPx(8)
                )
                shareImageView.setMarginsCustom(
                    bottom = if (shareText.visibility == View.VISIBLE) 0 else dpToPx(8)
                )
            }
        } catch (ex: Exception) {

        }
    }

    // Per-post binding. The social job is cancelled first so a late emission for the previous post
    // cannot land on this one. The error indicator is then hidden and padded. A null model leaves
    // the rest of the views as they were.
    fun bind(model: UserContentItem?) {
        cancelSocialJob()
        errorIndicator.hide()
        // An inset of -1 means none is stored, and 30 dp is used instead.
        errorIndicator.setPadding(
            errorIndicator.paddingLeft,
            Interactors.getPreferences().insetTop
                .let { if (it == -1) dpToPx(30) else it },
            errorIndicator.paddingRight,
            errorIndicator.paddingBottom
        )
        blurHashCompose.setUpComposeFromBinding {
            JustBlurHash(
                blurHash = "",
            )
        }

        model?.let { model ->

            this.model = model
            // The model is stored before the reset because the reset does not touch it, and the
            // caption code below reads it.
            resetHolderValues()
            profilerUrl = model.influencerProfileUrl ?: ""
            // Video posts prefer the cover image, then the media image, then the video cover;
            // image posts use the media image, or an empty string.
            thumbnail = if (model.isVideo()) {
                model.coverImageUri ?: model.mediaImageUri
                ?: model.mediaVideoCoverImage ?: ""
            } else {
                model.mediaImageUri ?: ""
            }
            // Only these three feed types keep a blur hash, preferring the cover hash; other feeds
            // get null rather than the empty string the reset wrote.
            blurHash =
                when (typeOfFeed) {
                    TypeOfFeed.NORVITEC,
                    TypeOfFeed.DISCOVERY_DYNAMIC_FEED, TypeOfFeed.FOLLOWING -> {
                        model.blurHashCover ?: model.blurHashMedia
                    }

                    else -> {
                        null
                    }
                }

            modelId = model.id ?: ""
            val context = itemView.context
            // Must be set before setUpCaption, which formats mentions from this list.
            mentionListToCheck = model.mentionDetails
            influencerId = model.influencerId ?: ""
            setUpTile(model, WeakReference(context))

            showOrHideExternalLinkIndicator(model)

            // Owners get the owner menu. In profile and single-post feeds they also get moderation
            // state. setupModerationUI runs after setUpContentMenu, so for moderated posts its
            // menu listener replaces the owner menu. Other users' posts get the report menu.
            if (amICurrentUser(model.influencerId ?: "")) {

                setUpContentMenu(model)

                if (typeOfFeed == TypeOfFeed.PROFILE_PUBLIC
                    || typeOfFeed == TypeOfFeed.PROFILE_PRIVATE
                    || typeOfFeed == TypeOfFeed.SINGLE_POST
                ) {
                    val capturedModel = model
                    val postId = capturedModel.id ?: ""
                    setupModerationUI(
                        postId = postId,
                        moderationDecision = capturedModel.moderationDecision ?: ModerationDecision.Unknown,
                        rejectedReason = capturedModel.rejectedReason ?: RejectedReason.unknown,
                        reportDecision = capturedModel.reportDecision ?: ReportDecision.None
                    )
                }
            } else {
                setUpReportBottomSheet()
            }

            // A null verified flag leaves the frame's visibility unchanged from the previous bind.
            model.isInfluencerVerifiedCreator?.let {
                if (it) avatarFrameIv.show()
                else avatarFrameIv.hide()
            }

            // A failed upload by the current user disables every action and shows the error frame
            // and indicator; tapping the indicator opens the failed-upload sheet for this post id.
            if (model.uploadFailed()
                && model.influencerId == Interactors.getPreferences()
                    .influencerId
            ) {
                heartIconContainer.isEnabled = false
                shareIconContainer.isEnabled = false
                shareText.isEnabled = false
                commentsIconContainer.isEnabled = false
                walletContainer.isEnabled = false
                parentLayout.setBackground(
                    ResourcesCompat.getDrawable(
                        itemView.context.resources,
                        R.drawable.error_uploaded_square_shape,
                        null
                    )
                )

                comments_view_text.isEnabled = false
                externalLinkIcon.isEnabled = false
                externalLinkExists.isEnabled = false
                menuIconContainer.isEnabled = false

                errorIndicator.show()

                parentLayout.setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.error_uploaded_square_shape
                    )
                )

                errorIndicator.setSafeOnClickListener {
                    feedImplementer.get()?.openFailedUploadBottomSheet(model.id ?: "")
                }
            }

            setUpCaption(model.caption)

            // The love-meter feed always shows a filled heart, whatever the liked state.
            if (typeOfFeed == TypeOfFeed.VELLEREL) {
                heartImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        itemView.context.resources,
                        R.drawable.ic_heart__on,
                        itemView.context.theme
                    )
                )
            }
            if (typeOfFeed == TypeOfFeed.NORVITEC || typeOfFeed == TypeOfFeed.FOLLOWING) {

                walletContainer.show()
            }

            walletContainer.setSafeOnClickListener {
                itemView.context.startActivity(
                    SDKInternal.navigate(
                        NavigationToWallet(),
                        WeakReference(context),
                        NavigationData()
                    )
                )
            }

            commentsIconContainer.setSafeOnClickListener {
                goToComments(model)
            }

            comments_view_text.setSafeOnClickListener {
                goToComments(model)
            }
        }
    }

    // Stops the heart Lottie animation, if one is running.
    fun cancelAnimation() {
        heartAnimation.cancel()
    }

    fun cancelSocialJob() {
        socialJob?.cancel()
    }

    // Counterpart of startScaling: shows the bars and info views again.
    fun endScaling(itemView: View) {
        showTopBottomBar.invoke()
        showInfoViews(itemView)
    }

    // Looks the views up by id on the given view instead of using the cached fields, except for
    // the caption container.
    fun hideInfoViews(itemView: View) {
        itemView.findViewById<LinearLayout>(R.id.actions_layout).hide()
        itemView.findViewById<RelativeLayout>(R.id.actionBarContentPlayable).hide()
        caption_container.hide()
    }

    // Increments the last comment count received; a hidden counter counts as zero, so it becomes
    // 1, and 4 becomes 5.
    fun incrementCommentCount() {
        val newCount = commentCount + 1
        commentCount = newCount
        comments_view_text.text = FormatUtils.formatNumberForViewing(newCount.toLong())
        comments_view_text.show()
    }

    // Reports the like to the host and fills the heart at once. A remote Lottie from the request
    // cache is tried when one is stored. An empty value, a load failure or an exception plays the
    // bundled animation instead.
    protected open fun likeAction() {
        didUnlike.invoke(false, modelId)
        try {
            val loveLottie = Interactors.getRequestsCachePreferences().getLoveLottie()
            if (loveLottie.length > 0) {
                heartAnimation.setWebStickerZeroRepeatWithFailure(
                    loveLottie,
                    Interactors.getRequestsCachePreferences().getLoveLottieKey()
                ) {
                    playLocalLottie()
                }
            } else {
                playLocalLottie()
            }
        } catch (ex: Exception) {
            playLocalLottie()
        }

        heartImageView.setImageDrawable(
            ResourcesCompat.getDrawable(
                itemView.context.resources,
                R.drawable.ic_heart__on,
                itemView.context.theme
            )
        )
    }

    // Does nothing while no model is bound.
    fun listenToSocialUpdates() {
        model?.let { loadLikesCommentsShares(it) }
    }

    // Replaces any running collection. Work starts on the IO dispatcher in the activity's
    // lifecycle scope, so it also ends with that lifecycle. It stops early if the implementer is
    // gone. Flow errors are swallowed, and each non-null emission is applied on the main thread.
    // The context must be a BaseActivity.
    fun loadLikesCommentsShares(model: UserContentItem) {
        cancelSocialJob()
        socialJob = (itemView.context as BaseActivity).lifecycleScope.launch(Dispatchers.IO) {
            val implementer = feedImplementer.get() ?: return@launch
            implementer.getSocialData(model.id.nullable(), model.influencerId.nullable())
                ?.catch { }
                ?.collect { socialData ->
                    if (socialData != null) {
                        withContext(Dispatchers.Main) {
                            setUpSocialButtonsInPost(socialData, model)
                        }
                    }
                }
        }
    }

    // Clears all per-post state and cancels the social job so nothing updates a holder that is
    // waiting for reuse. Pending Glide loads on the icon and avatar views are cleared too.
    open fun onViewRecycled() {
        socialJob?.cancel()
        socialJob = null
        model = null
        mentionListToCheck = emptyList()
        influencerId = ""
        didLike = false
        isMention = false
        profilerUrl = ""
        height = 0
        widthRatio = 0.0
        heightRatio = 0.0
        lastJob = null
        countDownTimer = null
        thumbnail = ""
        blurHash = ""
        caption = ""
        captionExpanded = false
        ratio = 0.0
        Interactors.getGlide().clear(contentMenu)
        Interactors.getGlide().clear(heartImageView)
        Interactors.getGlide().clear(shareImageView)
        Interactors.getGlide().clear(avatarIv)
        Interactors.getGlide().clear(avatarFrameIv)
    }

    // Opens comments with the input focused for typing at once.
    fun openCommentsBottomSheet() {
        moveToCommentSection(true)
    }

    fun playLocalLottie() {
        heartAnimation.playLottieAnimation("hearts_floating.json")
    }

    // The mention JSON is parsed into a list of mention DTOs, replacing the current list, before
    // the caption is rebuilt so the new mentions become clickable.
    fun refreshCaption(caption: String, mention: String) {
        val itemType = object : TypeToken<List<MentionDetailsResponseDTO>>() {}.type
        mentionListToCheck = Gson().fromJson(mention, itemType)
        setUpCaption(caption)
    }

    // Cancelling before creating the new timer keeps at most one request pending; see
    // getNewCountDownTimer.
    fun refreshRequestTimer(wasLiked: Boolean) {
        cancelPreviousCountTimer()
        countDownTimer = getNewCountDownTimer(wasLiked)
        countDownTimer?.start()
    }

    // Writes the trimmed caption back onto the model so later expand and collapse calls read the
    // same text. It then lays out the caption and applies the mention formatting.
    protected open fun setUpCaption(caption: String?) {
        this.caption = (caption ?: "").trim()
        model?.caption = caption?.trim()
        setUpNewCaption()
        showMoreCaptionOnRefresh()
    }

    // For the owner's own posts, the menu opens the own-post sheet (the failed-upload sheet for an errored post).
    protected fun setUpContentMenu(model: UserContentItem) {
        menuIconContainer.setSafeOnClickListener(ContentMenuClickListener(model, this))
    }

    // A post counts as moderated when it was rejected, or when a report restricted it or the
    // restriction is under appeal. A moderated post has its actions disabled and shows the error
    // views. Both the indicator and the menu then open the moderation sheet, flagged as appealed
    // for either kind of appeal. Otherwise the actions are re-enabled and the moderation
    // background is hidden.
    fun setupModerationUI(
        postId: String,
        moderationDecision: ModerationDecision,
        rejectedReason: RejectedReason,
        reportDecision: ReportDecision,
    ) {
        fun setModeratedPostUI(isModerated: Boolean) {
            heartIconContainer.isEnabled = !isModerated
            shareIconContainer.isEnabled = !isModerated
            shareText.isEnabled = !isModerated
            commentsIconContainer.isEnabled = !isModerated
            comments_view_text.isEnabled = !isModerated
            externalLinkIcon.isEnabled = !isModerated
            externalLinkExists.isEnabled = !isModerated
            if (isModerated) {
                errorBgStub.show()
                errorIndicator.show()
                errorModerationBg?.show()
            } else {
                // The stub is shown in both branches; only the moderation background and the
                // indicator change with the state.
                errorBgStub.show()
                errorModerationBg?.hide()
                errorIndicator.hide()
            }
        }

        if (!moderationDecision.isRejected()
            && !reportDecision.isRestricted()
            && !reportDecision.isRestrictionAppealed()
        ) {
            setModeratedPostUI(false)
        } else {
            setModeratedPostUI(true)
            errorIndicator.setSafeOnClickListener {
                feedImplementer.get()?.showModerationBottomSheet(
                    postId,
                    moderationDecision == ModerationDecision.RejectionAppealed
                            || reportDecision == ReportDecision.RestrictionAppealed,
                    rejectedReason,
                    moderationDecision,
                    reportDecision
                )
            }
            menuIconContainer.setSafeOnClickListener {
                feedImplementer.get()?.showModerationBottomSheet(
                    postId,
                    moderationDecision == ModerationDecision.RejectionAppealed
                            || reportDecision == ReportDecision.RestrictionAppealed,
                    rejectedReason,
                    moderationDecision,
                    reportDecision
                )
            }
        }
    }

    // Uses the same id lookups as hideInfoViews, so the two calls stay symmetric.
    fun showInfoViews(itemView: View) {
        itemView.findViewById<LinearLayout>(R.id.actions_layout).show()
        itemView.findViewById<RelativeLayout>(R.id.actionBarContentPlayable).show()
        caption_container.show()
    }

    // Called when a scaling gesture starts; hides the host bars and this post's overlays so the
    // media is unobstructed.
    fun startScaling(itemView: View) {
        hideTopBottomBar.invoke()
        hideInfoViews(itemView)
    }

    // Empty by default; subclasses that show media load their image here.
    open fun bindContentImage(model: UserContentItem) {
    }


}
