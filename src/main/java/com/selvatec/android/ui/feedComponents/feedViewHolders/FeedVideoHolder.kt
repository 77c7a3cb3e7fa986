package com.selvatec.android.ui.feedComponents.feedViewHolders

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.media.AudioManager
import android.net.Uri
import android.util.TypedValue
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
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.ui.PlayerView

import com.airbnb.lottie.LottieAnimationView
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplementer
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.data.isRejected
import com.selvatec.android.data.isRestricted
import com.selvatec.android.data.isRestrictionAppealed
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.extension.safeDiv
import com.selvatec.android.extension.formatDurationOfVideo
import com.selvatec.android.extension.show
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.safeSetImageResource
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.precaching.getMediaItem
import com.selvatec.android.precaching.VideoPlayerEventListener
import com.selvatec.android.precaching.exoplayerUtils.ExoPlayerProvider
import com.selvatec.android.ui.components.CaptionScrollView
import com.selvatec.android.ui.components.RoundedImageView
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.feedAdapters.ExoPlayersPoolHandler
import com.selvatec.android.utils.ScaleTouchListener

import java.lang.ref.WeakReference

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.media3.exoplayer.ExoPlayer

/**
 * Feed item holder that plays a video post.
 * */
open class FeedVideoHolder(
    itemView: View,
    typeOfCache: CaptionMentionRowCache.TypeOfCache,
    scrollListener: WeakReference<IFeedImplementer>,
    internal val typeOfFeed: TypeOfFeed,
    private val playersPoolHandler: ExoPlayersPoolHandler,
    private val soundOn: () -> Boolean?,
    private val setSound: (Boolean) -> Unit,
    private val hideTopBottomBar: () -> Unit,
    private val showTopBottomBar: () -> Unit,
    private val onWalletIconPositionUpdated: (Int) -> Unit = {},
    behavioralAnalyticsFeedData: BehavioralAnalyticsFeedData,
    private val behavioralAnalyticsOnVideoPlaybackInterrupted: (Long) -> Unit,
    internal val behavioralAnalyticsOnVideoReplayed: (Long, String) -> Unit,
    private val didUnlike: (Boolean, String) -> Unit = { _, _ -> }
) : PostHolder(
    itemView,
    typeOfCache,
    scrollListener,
    typeOfFeed,
    hideTopBottomBar = { hideTopBottomBar() },
    showTopBottomBar = { showTopBottomBar() },
    onWalletIconPositionUpdated = onWalletIconPositionUpdated,
    didUnlike = didUnlike,
    behavioralAnalyticsFeedData = behavioralAnalyticsFeedData
), VideoPlayerEventListener {

    // Each view is looked up once, when the holder is built, from the item layout, and these
    // override PostHolder's view properties.
    override var followFollowingContainer: FrameLayout = itemView.findViewById(com.welledor.sdk.R.id.followFollowingContainer)
    public override var seekBar: SeekBar = itemView.findViewById(com.welledor.sdk.R.id.seekBar)
    override var followFollowingText: TextView = itemView.findViewById(com.welledor.sdk.R.id.followFollowingText)

    override var parentLayout: ConstraintLayout = itemView.findViewById(com.welledor.sdk.R.id.container_post)
    override var walletContainer: FrameLayout = itemView.findViewById(com.welledor.sdk.R.id.frame_wallet_container)

    // Stays true from the start of a seek-bar drag until its release. While it is set, the polling
    // timer and the READY handler both skip their work, so they neither move the thumb under the
    // user's finger nor change the play button mid-drag.
    internal var isSeeking = false
    internal val playVideoButton: ImageView = itemView.findViewById(com.welledor.sdk.R.id.video_play_button)
    override var errorIndicator: FrameLayout = itemView.findViewById(com.welledor.sdk.R.id.error_indicator)
    override var errorBgStub: ViewStub = itemView.findViewById(com.welledor.sdk.R.id.errorBgStub)
    private val videoPlayerStub: ViewStub = itemView.findViewById(com.welledor.sdk.R.id.videoPlayerStub)
    override var volumeView: FrameLayout = itemView.findViewById(com.welledor.sdk.R.id.usersPostsVolumeRelative)
    private val volumeIcon: AppCompatImageView = itemView.findViewById(com.welledor.sdk.R.id.usersPostsVolumeIcon)
    override var comments_view_text: TextView = itemView.findViewById(com.welledor.sdk.R.id.comments_view_text)
    override var externalLinkIcon: AppCompatImageView = itemView.findViewById(com.welledor.sdk.R.id.externalLinkIcon)
    override var footer_parent: ConstraintLayout = itemView.findViewById(com.welledor.sdk.R.id.footer_parent)
    override var backgroundToCloseCaption: FrameLayout = itemView.findViewById(com.welledor.sdk.R.id.backgroundToCloseCaption)
    override var externalLinkExists: FrameLayout = itemView.findViewById(com.welledor.sdk.R.id.externalLinkExists)
    public override var seekBarParent: FrameLayout = itemView.findViewById(com.welledor.sdk.R.id.seekBarParent)
    override var avatarFrameIv: RoundedImageView = itemView.findViewById((com.welledor.sdk.R.id.avatarFrameIv))
    override var avatarHolder: LinearLayout = itemView.findViewById(com.welledor.sdk.R.id.avatarHolderFull_vid)
    override var actions_layout: LinearLayout = itemView.findViewById(com.welledor.sdk.R.id.actions_layout)
    override var avatarIv: RoundedImageView = itemView.findViewById((com.welledor.sdk.R.id.avatarIvPlayable))
    override var avatarTv: TextView = itemView.findViewById((com.welledor.sdk.R.id.avatarTvPlayable))
    override var thumbIndicator: View = itemView.findViewById(com.welledor.sdk.R.id.thumbIndicator)
    override var heartAnimation: LottieAnimationView = itemView.findViewById(com.welledor.sdk.R.id.heart_animation)
    override var caption_container: LinearLayout = itemView.findViewById(com.welledor.sdk.R.id.caption_container)
    override var captionScrollView: CaptionScrollView = itemView.findViewById(com.welledor.sdk.R.id.captionScrollView)
    override var bottomGradient: ImageView = itemView.findViewById(com.welledor.sdk.R.id.gradient)
    override var caption_hide_text: TextView = itemView.findViewById(com.welledor.sdk.R.id.caption_hide_text)
    override var caption_text: TextView = itemView.findViewById(com.welledor.sdk.R.id.caption_text)
    override var modelId: String = ""
    override var duration_video_container: LinearLayout = itemView.findViewById(com.welledor.sdk.R.id.duration_video_container)
    override var currentDuration: TextView = itemView.findViewById(com.welledor.sdk.R.id.currentDuration)
    override var videoDuration: TextView = itemView.findViewById(com.welledor.sdk.R.id.videoDuration)
    override var contentMenu: ImageView = itemView.findViewById(com.welledor.sdk.R.id.contentMenuVideo)
    override var heartIconContainer: FrameLayout = itemView.findViewById(com.welledor.sdk.R.id.heart_icon_container)

    override var commentsIconContainer: FrameLayout = itemView.findViewById(com.welledor.sdk.R.id.comments_icon_container)

    override var shareIconContainer: FrameLayout = itemView.findViewById(com.welledor.sdk.R.id.share_icon_container)
    override var menuIconContainer: FrameLayout = itemView.findViewById(com.welledor.sdk.R.id.menu_icon_container)
    override var heartImageView: ImageView = itemView.findViewById(com.welledor.sdk.R.id.heartImageView)
    override var shareImageView: ImageView = itemView.findViewById(com.welledor.sdk.R.id.shareImageView)
    override var likesText: TextView = itemView.findViewById(com.welledor.sdk.R.id.likesText)
    override var shareText: TextView = itemView.findViewById(com.welledor.sdk.R.id.shareText)
    override var commentsIcon: ImageView = itemView.findViewById(com.welledor.sdk.R.id.commentsImageView)
    override var blurHashCompose: ComposeView = itemView.findViewById(com.welledor.sdk.R.id.blurhashView)
    private var localPlayer: ExoPlayer? = null
    override val emptyLoveIcon = com.welledor.sdk.R.drawable.heart_empty_w_shadow_icon
    override val shareOffIc0n = com.welledor.sdk.R.drawable.share_icon_w_shadow

    override var hiddenprogress: ProgressBar = itemView.findViewById(com.welledor.sdk.R.id.hiddenprogress)
    override var frameOfAdtile: FrameLayout = itemView.findViewById(com.welledor.sdk.R.id.frame_of_ad)
    // Current retry loop. Pausing, detaching and recycling cancel it so it cannot resume playback
    // afterwards.
    private var retryToPlay: Job? = null
    private var am: AudioManager? = null
    private var adBadge: TextView = itemView.findViewById(com.welledor.sdk.R.id.ad_badge)
    private var giftBanner: AppCompatImageView = itemView.findViewById(com.welledor.sdk.R.id.gift_tile)
    private var playerVideo: ExoPlayer? = null
    private var eventJob: Job? = null
    // Cleared on every bind and recycle. Otherwise it is only read and written through its
    // accessors.
    private var lastPostion: Long? = null
    // Target position in ms, worked out while the thumb is dragged and applied with seekTo only in
    // onStopTrackingTouch.
    private var seekBarTouchPositionMs: Long = 0L
    private var seekBarJob: Job? = null
    private var videoUrl: String? = null

    // Shows the seek bar once the video is long enough
    var durationVideo: Long by Delegates.observable(0L) { _, _, newValue ->
        if (newValue > MINIMUM_SECONDS_FOR_SEEKBAR) startSeekBarProgress()
    }
    // Lets onPlayerError start at most one retry loop for each player that buildVideoPlayer
    // creates, because buildVideoPlayer resets it.
    internal var errorSent = false
    val duration: Long get() = durationVideo
    override fun hideCover() {
        // do nothing for this holder
    }

    override fun showCover() {
        // do nothing for this holder
    }

    override fun showBothCoverAndPlayer() {
        // do nothing for this holder
    }

    // Keeps the display awake only while canPlayVideo is true. Nothing happens if the layout has
    // no player view.
    override fun keepScreenOnToggle(canPlayVideo: Boolean) {
        getExoplayerView()?.keepScreenOn = canPlayVideo
    }

    // Looked up again on every read, so it is null whenever the layout lacks that view.
    override val errorModerationBg: ImageView?
        get() = itemView.findViewById(com.welledor.sdk.R.id.error_red_background)

    override fun getHeightViewHolder(): Int = height

    // Returns the share of the view's area that is visible on screen, from 0 to 100. For a 100×200
    // view whose visible rect is 100×100, that is 10000 / 20000 × 100 = 50. It returns 0 when the
    // view is null, not shown, or has no visible rect.
    fun getVisibilityPercentage(rv: View?): Float {
        if (rv == null || !rv.isShown) return 0.0f
        val r = Rect()
        rv.let {
            if(it.getGlobalVisibleRect(r)) {
                return (r.width() * r.height()).toFloat() / (it.width * it.height) * 100
            } else return 0.0f
        }
    }

    // False while videoUrl is null, which covers a holder before bind and after recycle.
    override fun isLocalContent(): Boolean {
        return videoUrl?.startsWith("content://") == true
    }

    // Cancels the previous event collection and resets errorSent before taking a new player, so a
    // stale listener cannot fire for the new one. The new player joins the pool, starts paused,
    // repeats, and with the true flag handles audio focus itself.
    private fun buildVideoPlayer() {
        if (eventJob != null) eventJob?.cancel()
        errorSent = false
        playerVideo =
            ExoPlayerProvider.getVideoFeedPlayer(
                WeakReference<Context>(
                    itemView.context
                )
            )
        cancelSeekBarProgress()

        playerVideo?.apply {
            playersPoolHandler.addPlayer(this)
            playWhenReady = false
            repeatMode = Player.REPEAT_MODE_ALL

            getExoplayerView()?.player?.volume = 0f

            val audioAttributes =
                AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build()

            // Enable audio focus handling
            setAudioAttributes(audioAttributes, true)
        }
    }

    // Detaches the view before releasing the old player so the view never holds a released player,
    // then builds a new one and loads the URL. It always returns false.
    override fun setUpVideoPlayer(): Boolean {
        getExoplayerView()?.setPlayer(null)
        if (playerVideo != null) {
            playerVideo?.release()
            playerVideo = null
        }
        buildVideoPlayer()
        passUrlToPlayer()
        return false

    }

    // Uses the system display metrics and drops the fraction. For example, 4 dp at density 2.75
    // gives 11 px.
    private fun convertDpToPx(dpValue: Int): Int {
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt())
    }

    // Emits the player's playback states and retries once on a playback error
    private fun exoplayerEventsFlow(exoPlayer: ExoPlayer): Flow<Int> {
        // CONFLATED keeps only the newest state when collection falls behind, and
        // distinctUntilChanged drops repeated states. Both the listener and the collector run on
        // Main.
        return callbackFlow {
            val listener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    trySend(playbackState)
                }

                override fun onPlayerError(error: PlaybackException) {
                    if (!errorSent) {
                        errorSent = true
                        retryToPlayJob()
                    }
                }
            }
            exoPlayer.addListener(listener)
            // Runs when eventJob is cancelled and removes the listener, so a replaced or released
            // player stops sending states to this holder.
            awaitClose { exoPlayer.removeListener(listener) }
        }
            .buffer(Channel.CONFLATED)
            .distinctUntilChanged()
            .flowOn(Dispatchers.Main)
    }

    private fun onDoubleTapVideo(item: UserContentItem) {
        // Only allow double-tap if the video has finished uploading, is uploading, or is not owned by the current user
        val isOwnedByCurrentUser = item.influencerId == Interactors.preferences.influencerId
        val canDoubleTap = item.mediaUploadCompleted ||
            item.isUploading ||
            !isOwnedByCurrentUser

        // Rejected, restricted or appealed posts also ignore double taps. A successful like is
        // followed by refreshRequestTimer(false).
        if (!item.moderationDecision.isRejected() &&
            !item.reportDecision.isRestricted() &&
            !item.reportDecision.isRestrictionAppealed() &&
            canDoubleTap) {
            likeAction()
            refreshRequestTimer(false)
        }
    }

    // Needs videoUrl to be non-null, so bindContentVideo must run first. For remote URLs it also
    // needs buildVideoPlayer to have run, otherwise playerVideo is null and nothing plays.
    private fun passUrlToPlayer() {
        if(!videoUrl!!.startsWith("content://")) {
            localPlayer?.release()
            localPlayer = null
            playerVideo?.also {
                getExoplayerView()?.setPlayer(it)
                prepareVolumeIcon()
                playVideo(it, videoUrl ?: "")
            }
        } else {
            // The local branch drops playerVideo, so the remote player built just before is no
            // longer used by this holder.
            playerVideo = null
            localPlayer = ExoPlayerProvider.getLocalPlayer(WeakReference<Context>(itemView.context))
            localPlayer?.let {
                playersPoolHandler.addPlayer(it)
            }
            localPlayer?.let { playLocalVideo(it) }
        }
    }

    // Unlike the remote path, this sets playWhenReady at once, so a local video starts as soon as
    // it is prepared. Its own listener calls onPlay when the matching state arrives, because
    // onPlay is not called here.
    private fun playLocalVideo(playLocal: ExoPlayer) {
        try {
            val uri = Uri.parse(videoUrl)
            playLocal.playWhenReady = true
            playLocal.repeatMode = Player.REPEAT_MODE_ALL
            playLocal.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if(playbackState == 3) {
                        onPlay()
                    }
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    super.onVideoSizeChanged(videoSize)
                    playLocal.play()

                }

            })
            prepareVolumeIcon()
            getExoplayerView()?.setPlayer(playLocal)
            playLocal.setMediaItem(getMediaItem(playLocal, uri))
            playLocal.prepare()
        } catch (e: Exception) {
        }

    }

    // setMediaSource with true resets the position to the start. prepare only begins loading, and
    // the video plays once playWhenReady is set, for example by tryToPlay or a tap.
    private fun playVideo(player: ExoPlayer, url: String) {
        val media = getMediaItem(player, url)
        player.setMediaSource(
            ExoPlayerProvider.getMediaSource(WeakReference(itemView.context), media), true
        )
        player.prepare()
    }

    // Any earlier loop is cancelled, so only one runs at a time. Each of the 3 rounds calls
    // tryToPlay on Main and then waits 1000 ms, which takes about 3 s in all.
    internal fun retryToPlayJob() {
        retryToPlay?.cancel()
        retryToPlay = CoroutineScope(Dispatchers.Default).launch {
            for (i in 0 until RETRIES) {
                withContext(Dispatchers.Main) {
                    tryToPlay()
                }
                delay(RETRIES_DELAY)
            }

        }
    }

    // Every 200 ms it maps the position to seek-bar steps on Main. For example, position 5000 ms,
    // max 100 and duration 20000 ms give progress 25. It skips while dragging or while the
    // duration is not positive, and it runs until cancelSeekBarProgress.
    private fun setSeekbarTimer() {
        seekBarJob?.cancel()
        seekBarJob = CoroutineScope(Dispatchers.Default).launch {

            while (true) {
                withContext(Dispatchers.Main) {
                    val position = getExoplayerView()?.player?.currentPosition ?: START_SEEKBAR
                    if (!isSeeking && durationVideo > 0) {
                        seekBar.progress = (position * seekBar.max / durationVideo).toInt()
                    }
                }
                delay(MILLISECOND_SEEKBAR)
            }

        }

    }

    // Removes the seek bar's drawables so only its touch area remains. hiddenprogress is what
    // shows progress, and onProgressChanged keeps it in step.
    private fun setUiSeekBar() {
        seekBar.progressDrawable = null
        seekBar.thumb = null
        seekBar.background = null
    }



    private fun setUpSeekBar() {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                // Mirrors every change, whether it comes from the timer or the user, into
                // hiddenprogress.
                hiddenprogress.progress = progress
                if (fromUser) {
                    isSeeking = true
                    val videoDuration = getExoplayerView()?.player?.duration ?: 0L
                    // Maps the dragged step back to ms. For example, progress 25 with duration
                    // 20000 and max 100 gives 500000 safeDiv 100, which is 5000 ms.
                    seekBarTouchPositionMs =
                        (progress * videoDuration).safeDiv(seek.max)

                    currentDuration.text =
                        formatDurationOfVideo(
                            seekBarTouchPositionMs
                        )
                    val seeAudiovideoWidth = hiddenprogress.width
                    val thumbIndicatorHalfWidth = (thumbIndicator.width / 2f).toInt()
                    // Centres the thumb indicator over the progress. With width 400 px, progress
                    // 25 of 100 and a 20 px indicator, the result is 10000 safeDiv 100 − 10, which
                    // is 90 px.
                    val moveTo =
                        (hiddenprogress.progress * seeAudiovideoWidth).safeDiv(hiddenprogress.max) - thumbIndicatorHalfWidth
                    val params = thumbIndicator.layoutParams as FrameLayout.LayoutParams
                    params.leftMargin = moveTo
                    thumbIndicator.layoutParams = params

                }
            }


            // Logs the touch for the current model, hides the info views, and thickens the bar to
            // 4 dp while the duration labels and indicator are shown.
            override fun onStartTrackingTouch(seek: SeekBar) {

                model?.let {

                    BehavioralAnalyticsEvent.trackUserActionEvent(
                        event = BehavioralAnalyticsEventsEnum.UserActionTouchSeekbarOnVideos,
                        postId = it.id, behavioralAnalyticsFeedData = behavioralAnalyticsFeedData
                    )
                }
                hideInfoViews(itemView)
                isSeeking = true
                hiddenprogress.show()
                hiddenprogress.progress = seek.progress
                hiddenprogress.layoutParams = hiddenprogress.layoutParams.apply {
                    height = convertDpToPx(4)
                }
                duration_video_container.show()
                thumbIndicator.show()

            }

            // Clears isSeeking first so the timer can update the bar again, restores the 2 dp bar,
            // and then resumes playback at the position stored during the drag.
            override fun onStopTrackingTouch(seek: SeekBar) {

                val playerView = getExoplayerView()
                val player = playerView?.player
                isSeeking = false
                hiddenprogress.layoutParams = hiddenprogress.layoutParams.apply {
                    height = convertDpToPx(2)

                }
                player?.setPlayWhenReady(true)
                setSeekbarTimer()
                playVideoButton.hide()
                showInfoViews(itemView)
                duration_video_container.hide()
                player?.seekTo(seekBarTouchPositionMs)
                thumbIndicator.hide()
            }
        })
    }

    // Called from the durationVideo observer. It does nothing unless the view already has a
    // player. Otherwise it raises the action column by 10 px, shows the bar with the total
    // duration, and starts polling.
    internal fun startSeekBarProgress() {
        val exoPlayer = getExoplayerView()?.player
        if (exoPlayer == null) return
        actions_layout.translationY = -10f
        seekBarParent.show()
        videoDuration.text =
            formatDurationOfVideo(durationVideo)
        setSeekbarTimer()
    }


    // The collection lasts until buildVideoPlayer or onViewRecycled cancels eventJob, which also
    // removes the listener.
    private fun subscribeToExoPlayerEvents(exoPlayer: ExoPlayer) {
        eventJob = CoroutineScope(Dispatchers.Main).launch {

            exoplayerEventsFlow(exoPlayer).collect { playbackState ->
                if (playbackState == Player.STATE_READY && !isSeeking) {
                    playVideoButton.hide()
                }
            }
        }
    }

    // A missing player or one that is not playing takes the resume branch, where the player calls
    // simply do nothing if there is no player. Pausing also cancels the retry loop so it cannot
    // restart playback, and it reports the total duration to the interruption callback.
    private fun toggleVideoPlayback() {
        val exoPlayer = getExoplayerView()?.player
        if (exoPlayer == null || !exoPlayer.isPlaying == true) {
            getExoplayerView()?.player?.setPlayWhenReady(true)
            setSeekbarTimer()
            playVideoButton.hide()
            BehavioralAnalyticsEvent.trackUserActionEvent(
                event = BehavioralAnalyticsEventsEnum.UserActionResumeVideo,
                postId = modelId, behavioralAnalyticsFeedData = behavioralAnalyticsFeedData
            )
        } else {
            cancelSeekBarProgress()
            getExoplayerView()?.player?.setPlayWhenReady(false)
            playVideoButton.show()
            retryToPlay?.cancel()
            model?.let {
                BehavioralAnalyticsEvent.trackUserActionEvent(
                    event = BehavioralAnalyticsEventsEnum.UserActionPauseVideo,
                    postId = it.id, behavioralAnalyticsFeedData = behavioralAnalyticsFeedData
                )
            }
            behavioralAnalyticsOnVideoPlaybackInterrupted.invoke(duration)
        }
    }

    // Acts only on whichever of the two players is set.
    internal fun tryToPlay() {
        playerVideo?.setPlayWhenReady(true)
        localPlayer?.setPlayWhenReady(true)
        playerVideo?.play()
        localPlayer?.play()
    }

    // Does not start playback. setUpVideoPlayer must follow to build a player and hand it
    // videoUrl. A missing HLS URI becomes an empty string, and the thumbnail falls back from the
    // cover image to the video cover.
    open fun bindContentVideo(
        position: Int,
        model: UserContentItem,
        feedSocialDataDomainEntity: FeedSocialDataDomainEntity?
    ) {
        videoPlayerStub.show()
        lastPostion = null
        profilerUrl = ""
        videoUrl = model.mediaVideoUriHls ?: ""
        thumbnail = model.coverImageUri ?: model.mediaVideoCoverImage ?: ""
        setUiSeekBar()
        bind(model)
        volumeView.setSafeOnClickListener { toggleVolume() }

        setExoPlayerTapListeners(model)
        setUpSeekBar()
        // Kept only so it can be read through getAm. onViewRecycled clears it.
        am = itemView.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    // Stops only the polling job. The bar keeps its last position.
    fun cancelSeekBarProgress() {
        seekBarJob?.cancel()
        seekBarJob = null
    }

    // Releases only the remote player. The local player is just paused by
    // onPausePlayerAndStopRetryJob and is released on recycle.
    override fun detachExoplayer() {
        cancelSeekBarProgress()
        retryToPlay?.cancel()
        retryToPlay = null
        playerVideo?.release()
        playerVideo = null
        getExoplayerView()?.setPlayer(null)
        onPausePlayerAndStopRetryJob()
    }

    // Looked up on every call. It is null when the layout has no player view, and every caller
    // uses a safe call.
    fun getExoplayerView(): PlayerView? =
        itemView.findViewById<PlayerView>(com.welledor.sdk.R.id.userVideoPostsPlayer)

    override fun onPrePlay(player: ExoPlayer, getSource: (Any?) -> Unit) {
    }

    // Subscribes to states only for the remote player. The duration read here feeds durationVideo,
    // so a video longer than 3000 ms shows the seek bar, while an unknown duration of C.TIME_UNSET
    // is negative and leaves it hidden. The retry loop then sets playWhenReady three times.
    override fun onPlay() {
        playerVideo?.let { subscribeToExoPlayerEvents(it) }

        prepareVolumeIcon()
        getExoplayerView()?.show()
        playVideoButton.hide()
        durationVideo = getExoplayerView()?.player?.duration ?: 0L
        retryToPlayJob()
    }

    override fun onPausePlayerAndStopRetryJob() {
        onPausePlayer()
        retryToPlay?.cancel()
        retryToPlay = null
    }

    // Detaches the view before releasing either player, then cancels every job and clears the URL
    // so a rebind starts from nothing.
    override fun onViewRecycled() {
        super.onViewRecycled()
        getExoplayerView()?.setPlayer(null)
        lastPostion = null
        localPlayer?.release()
        localPlayer = null
        playerVideo?.release()
        playerVideo = null
        am = null
        eventJob?.cancel()
        eventJob = null
        retryToPlay?.cancel()
        retryToPlay = null
        seekBarTouchPositionMs = 0
        seekBarJob?.cancel()
        seekBarJob = null
        videoUrl = null
    }

    // Only the remote player also gets playWhenReady cleared. The local one is just paused.
    override fun onPausePlayer() {
        playerVideo?.setPlayWhenReady(false)
        playerVideo?.pause()
        localPlayer?.pause()
        cancelSeekBarProgress()
    }

    override fun showPlayButton() {
        playVideoButton.show()
    }

    override fun stopPlaying() {
        // No-op.
    }

    override fun hidePlayButton() {
        playVideoButton.hide()
    }

    override fun hideOnHorizontalScroll() {
        cancelAnimation()
    }

    // A null result from soundOn counts as muted here, giving the off icon and volume 0.
    protected fun prepareVolumeIcon() {
        if (soundOn.invoke() == true) {
            volumeIcon.safeSetImageResource(R.drawable.ic_volume_on_feed)
            getExoplayerView()?.player?.volume = 1f
        } else {
            volumeIcon.safeSetImageResource(R.drawable.ic_volume_off_feed)
            getExoplayerView()?.player?.volume = 0f
        }
    }

    // Only an explicit false turns sound on. A null result takes the mute branch, the same as
    // true, and either way the choice is reported through setSound.
    protected fun toggleVolume() {
        if (soundOn.invoke() == false) {
            volumeIcon.safeSetImageResource(R.drawable.ic_volume_on_feed)
            getExoplayerView()?.player?.volume = 1f
            BehavioralAnalyticsEvent.trackUserActionEvent(
                event = BehavioralAnalyticsEventsEnum.UserActionSetSoundOn,
                postId = modelId, behavioralAnalyticsFeedData = behavioralAnalyticsFeedData
            )
            setSound.invoke(true)
        } else {
            volumeIcon.safeSetImageResource(R.drawable.ic_volume_off_feed)
            getExoplayerView()?.player?.volume = 0f
            BehavioralAnalyticsEvent.trackUserActionEvent(
                event = BehavioralAnalyticsEventsEnum.UserActionSetSoundOff,
                postId = modelId, behavioralAnalyticsFeedData = behavioralAnalyticsFeedData
            )
            setSound.invoke(false)
        }
    }

    // When scaling ends, the play button matches the player's state again: it is shown only when a
    // player exists and is not playing.
    protected fun setExoPlayerTapListeners(model: UserContentItem) {
        ScaleTouchListener(
            view = getExoplayerView(),
            onDoubleTap = { onDoubleTapVideo(model) },
            onSingleTap = { toggleVideoPlayback() },
            onStartScale = {
                startScaling(itemView)
                playVideoButton.hide()
            },
            onEndScale = {
                endScaling(itemView)
                if (getExoplayerView()?.player?.let { !it.isPlaying } == true) {
                    playVideoButton.show()
                } else {
                    playVideoButton.hide()
                }
            }
        )
    }

    fun setAdBadge(adBadge: TextView) {
        this.adBadge = adBadge
    }

    // These accessors expose the holder's private players, jobs and views. Setting a player
    // through them skips the pool registration that buildVideoPlayer and passUrlToPlayer perform.
    fun getPlayerVideo(): ExoPlayer? {
        return playerVideo
    }

    fun setPlayerVideo(playerVideo: ExoPlayer?) {
        this.playerVideo = playerVideo
    }

    fun getLocalPlayer(): ExoPlayer? {
        return localPlayer
    }

    fun setLocalPlayer(localPlayer: ExoPlayer?) {
        this.localPlayer = localPlayer
    }

    fun getRetryToPlay(): Job? {
        return retryToPlay
    }

    fun setRetryToPlay(retryToPlay: Job?) {
        this.retryToPlay = retryToPlay
    }

    fun getAm(): AudioManager? {
        return am
    }

    fun setAm(am: AudioManager?) {
        this.am = am
    }

    fun getAdBadge(): TextView {
        return adBadge
    }

    fun getGiftBanner(): AppCompatImageView {
        return giftBanner
    }

    fun setGiftBanner(giftBanner: AppCompatImageView) {
        this.giftBanner = giftBanner
    }

    fun getPlayVideoButton(): ImageView {
        return playVideoButton
    }

    fun getVideoUrl(): String? {
        return videoUrl
    }

    fun setVideoUrl(videoUrl: String?) {
        this.videoUrl = videoUrl
    }

    fun getVolumeIcon(): AppCompatImageView {
        return volumeIcon
    }

    fun getLastPostion(): Long? {
        return lastPostion
    }

    fun setLastPostion(lastPostion: Long?) {
        this.lastPostion = lastPostion
    }

    // Setting 0 runs the observer, but 0 is not above 3000, so the seek bar is not restarted. It
    // is not hidden either.
    fun reinitDurationVideo() {
        durationVideo = 0L
    }

    fun getVideoPlayerStub(): ViewStub {
        return videoPlayerStub
    }

    fun getEventJob(): Job? {
        return eventJob
    }

    fun setEventJob(eventJob: Job?) {
        this.eventJob = eventJob
    }

    // RETRIES and RETRIES_DELAY set the retry loop, MILLISECOND_SEEKBAR sets the polling period,
    // and MINIMUM_SECONDS_FOR_SEEKBAR is compared against durationVideo in ms.
    companion object {
        private const val RETRIES_DELAY = 1000L
        private const val SECONDS_PER_MINUTE = 60
        private const val START_SEEKBAR = 0L
        private const val MINIMUM_SECONDS_FOR_SEEKBAR = 3000
        private const val MILLISECOND_SEEKBAR = 200L
        private const val NINE_SIXTINE_RATIO_LANDSCAPE = 1.77
        private const val RETRIES = 3
    }

}
