/*
 * Adapts a feed list into gift tiles: video tiles by default, image tiles for view type 8. Binding
 * an item also does three other things. It asks for more items when binding reaches five before
 * the end, and it shows suggestion popups at fixed positions that depend on the feed type. It also
 * hands playback between the first two tiles that attach after a fresh load or a scroll-to-top.
 * The flags that drive that handoff live in the companion object, so all instances share them, and
 * setFirstTime re-arms them.
 */
package com.selvatec.android.ui.feedComponents.feedAdapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import com.welledor.sdk.R
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplementer
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.precaching.VideoPlayerEventListener
import com.selvatec.android.ui.components.popUp.popUpUserList.state.SuggestionsPopupType
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.feedViewHolders.FeedViewHolder
import com.selvatec.android.ui.feedComponents.feedViewHolders.stage.GiftTileImageHolder
import com.selvatec.android.ui.feedComponents.feedViewHolders.stage.GiftTileInterface
import com.selvatec.android.ui.feedComponents.feedViewHolders.stage.GiftTileVideoHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.lang.ref.WeakReference

/**
 * Passes the constructor callbacks to the base FeedAdapter and to each tile it creates.
 * showSuggestionsPopup, didUnlike and showFeed default to no-ops, so callers may omit them.
 */
class EvdeBexAdapter(
    private val scrollListener: WeakReference<IFeedImplementer>,
    private val typeOfFeed: TypeOfFeed,
    private val typeOfCache: CaptionMentionRowCache.TypeOfCache,
    private val hideTopBottomBar: () -> Unit,
    private val showTopBottomBar: () -> Unit,
    private val onWalletIconPositionUpdated: (Int) -> Unit,
    private val showSuggestionsPopup: (SuggestionsPopupType) -> Unit = {},
    private val didUnlike: (Boolean, String) -> Unit = { _, _ -> },
    private val behavioralAnalyticsFeedData: BehavioralAnalyticsFeedData,
    private val onVideoPausedByUser: (Long) -> Unit,
    private val onVideoReplayed: (Long, String) -> Unit,
    private val showFeed: () -> Unit = {},
    private val goToPwa: () -> Unit
    ) : FeedAdapter(scrollListener, typeOfFeed, typeOfCache, hideTopBottomBar,
    showTopBottomBar, behavioralAnalyticsFeedData = behavioralAnalyticsFeedData,
    behavioralAnalyticsOnVideoPlaybackInterrupted = onVideoPausedByUser, behavioralAnalyticsOnVideoReplayed = onVideoReplayed
    ) {
    // Bind position in a FOLLOWING feed at which the citizens popup check runs.
    val SHOW_POPUP_CITIZENS_AT_THIS_POSITION_OF_FOLLOWING_FEED = 2
    // Bind position in an NORVITEC feed at which the citizens popup check runs.
    val SHOW_POPUP_CITIZENS_AT_THIS_POSITION_OF_8STAGE_FEED = 12
    val SECOND_POSITION = 2

    // Whether the popup may appear is decided entirely by the cached preference check.
    private fun showCitizensPopupIfNotDismissedWithinAWeek() {
        if (Interactors.requestsCachePreferences.checkIfSuggestedCitizensPopupCanAppear()) {
            showSuggestionsPopup(SuggestionsPopupType.Citizens)
        }
    }

    // Needs the flag to be set and the open count to be exactly 2. The flag is cleared before the
    // popup is shown, so later binds in the same session do not show it again.
    private fun showCreatorsPopupIfNotDismissed() {
        if (Interactors.onboardingPreferences.showPopUpSuggestionCreator && Interactors.onboardingPreferences.timesAppOpenedAfterSignup == 2) {
            Interactors.onboardingPreferences.showPopUpSuggestionCreator = false
            showSuggestionsPopup(SuggestionsPopupType.Creators)
        }
    }

    // Holds the holders that attach while firstTime or scrollToTopTime is set. The job launched on
    // the second attach clears it.
    val viewholdersAttached = mutableListOf<FeedViewHolder>()

     // Pending play/pause handoff started by onViewAttachedToWindow.
     var firstTimeJob : Job? = null

    // Cancels any pending handoff and re-arms the flag, so the next two attaches repeat it.
    // Holders already collected are cleared from viewholdersAttached.
    fun setFirstTime(){
        firstTimeJob?.cancel()
        viewholdersAttached.clear()
        firstTime = true
    }

    // Trace after setFirstTime: the first attach adds holder A (size 1) and nothing else happens.
    // The second attach adds B (size 2), clears both flags at once so later attaches are not
    // collected, and launches the handoff on Main. showFeed runs on every attach.
    override fun onViewAttachedToWindow(holder: FeedViewHolder) {
        super.onViewAttachedToWindow(holder)
        showFeed()
        if(firstTime || scrollToTopTime )viewholdersAttached.add(holder)
        if ((firstTime || scrollToTopTime) && viewholdersAttached.size > 1) {
            firstTime = false
            scrollToTopTime = false

            // Pause the second attached holder and start playback on the first one
            firstTimeJob =  CoroutineScope(Dispatchers.Main).launch {
                // Holders that are not VideoPlayerEventListener are skipped by the safe casts. The
                // list is cleared on both the success and the exception path.
                try {
                    (viewholdersAttached[1] as? VideoPlayerEventListener)?.onPausePlayerAndStopRetryJob()
                    (viewholdersAttached[0] as? VideoPlayerEventListener)?.onPlay()
                    viewholdersAttached.clear()
                }catch (e : Exception){
                    viewholdersAttached.clear()
                }
            }
        }
    }

    // Hides the ad gift badge so a reused tile does not keep the badge from its previous item.
    override fun onViewRecycled(holder: FeedViewHolder) {
        super.onViewRecycled(holder)
        if (holder is GiftTileInterface) {
            holder.hideAdGiftBadge()
        }
    }

    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        // The position is written into the content description as text, for example "3".
        holder.containerView.contentDescription = position.toString()
        // With 20 items this fires only when binding position 15. With fewer than 5 items the
        // target is negative and never matches. The call is dropped if the weak reference has been
        // cleared.
        if(currentList.size > 0 && position == currentList.size -5) scrollListener.get()?.onScrolledToEnd()
        // Only the two gift tile types get content here, and this override never calls the base
        // onBindViewHolder.
        when(holder){
            is GiftTileVideoHolder -> holder.bindContentVideo(position, getItem(position), null)
            is GiftTileImageHolder -> holder.bindContentImage(getItem(position))
            else -> {}
        }
        when (typeOfFeed) {
            TypeOfFeed.FOLLOWING -> if (position == SHOW_POPUP_CITIZENS_AT_THIS_POSITION_OF_FOLLOWING_FEED) showCitizensPopupIfNotDismissedWithinAWeek()
            // The creators check runs on every NORVITEC bind, but its flag limits it to one
            // showing.
            TypeOfFeed.NORVITEC-> {
                showCreatorsPopupIfNotDismissed()
                if (position == SHOW_POPUP_CITIZENS_AT_THIS_POSITION_OF_8STAGE_FEED) showCitizensPopupIfNotDismissedWithinAWeek()
            }
            else -> {}
        }
    }

    // Maps view type 9 to a video tile and 8 to an image tile; any other type also gets a video
    // tile.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The sound lambda reads soundShouldBeOn each time it is invoked, not when the tile is
            // created. Sound changes are written to preferences.
            9 -> GiftTileVideoHolder(
                inflater.inflate(R.layout.feed_tile_video, parent, false),
                typeOfCache = typeOfCache,
                scrollListener = scrollListener,
                isOn8stage = typeOfFeed,
                exoPlayersPoolHandler = this,
                soundOn = { getSoundShouldBeOn() },
                setSound = { Interactors.preferences.soundConfiguration = it },
                hideTopBottomBar = { hideTopBottomBar() },
                showTopBottomBar = { showTopBottomBar() },
                onWalletIconPositionUpdated = onWalletIconPositionUpdated,
                didUnlike = {unlike , isNew -> didUnlike(unlike, isNew)},
                behavioralAnalyticsFeedData = behavioralAnalyticsFeedData,
                onVideoPausedByUser = onVideoPausedByUser,
                onVideoReplayed = onVideoReplayed,
                goToPwa = { goToPwa() }
           )
            // Uses the same layout as the video tile but gets no adapter, sound or video playback
            // callbacks.
            8 -> GiftTileImageHolder(
                inflater.inflate(R.layout.feed_tile_video, parent, false),
                typeOfCache = typeOfCache,
                scrollListener = scrollListener,
                typeOfFeed = typeOfFeed,
                hideTopBottomBar = { hideTopBottomBar() },
                showTopBottomBar = { showTopBottomBar() },
                onWalletIconPositionUpdated = onWalletIconPositionUpdated,
                didUnlike = {unlike , isNew -> didUnlike(unlike, isNew)},
                goToPwa = { goToPwa() },
                behavioralAnalyticsFeedData = behavioralAnalyticsFeedData)
            else-> GiftTileVideoHolder(
                inflater.inflate(R.layout.feed_tile_video, parent, false),
                typeOfCache = typeOfCache,
                scrollListener = scrollListener,
                isOn8stage = typeOfFeed,
                exoPlayersPoolHandler = this,
                soundOn = { getSoundShouldBeOn() },
                setSound = { Interactors.preferences.soundConfiguration = it },
                hideTopBottomBar = { hideTopBottomBar() },
                showTopBottomBar = { showTopBottomBar() },
                onWalletIconPositionUpdated = onWalletIconPositionUpdated,
                didUnlike = {unlike , isNew -> didUnlike(unlike, isNew)},
                behavioralAnalyticsFeedData = behavioralAnalyticsFeedData,
                onVideoPausedByUser = onVideoPausedByUser,
                onVideoReplayed = onVideoReplayed,
                goToPwa = { goToPwa() }
            )
        }
    }


    // These flags are static, so every EvdeBexAdapter reads and writes the same values.
    // firstTime starts true, so the first two attaches ever made by any instance perform the
    // handoff.
    companion object {
        var firstTime = true
        var scrollToTopTime = false
        var is8stagePaused = false
    }
}
