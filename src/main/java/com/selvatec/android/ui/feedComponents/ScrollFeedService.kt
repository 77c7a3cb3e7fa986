/*
 * Drives playback of feed items in a ViewPager2 as the user moves between pages. Scroll callbacks
 * go through a debouncer that pauses one of two adjacent items and plays the other. Page selection
 * pauses both neighbours, plays the selected item and reports navigation analytics. Holders are
 * always reached through the pager's first child, cast to RecyclerView, and every lookup failure
 * is swallowed and turns into null or a no-op. Analytics calls such as onViewHolderLoaded and
 * onViewPaused are delegated to BehavioralAnalyticsEventHandlerImpl, and the debounce scope is
 * cancelled only through cancelDebounceScope.
 */
package com.selvatec.android.ui.feedComponents

import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selvatec.android.analytics.events.NavigationEvent
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.analytics.events.delegations.BehavioralAnalyticsEventHandlerImpl
import com.selvatec.android.analytics.events.delegations.IBehavioralAnalyticsEventHandler
import com.selvatec.android.extension.debounce
import com.selvatec.android.precaching.VideoPlayerEventListener
import com.selvatec.android.ui.feedComponents.feedViewHolders.FeedImageHolder
import com.selvatec.android.ui.feedComponents.feedViewHolders.FeedVideoHolder
import com.selvatec.android.ui.feedComponents.feedViewHolders.PostHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

class ScrollFeedService(
    private val parentVP: ViewPager2,
    val screenHeight: Int,
    ignoreBehavioralAnalytics: Boolean = false,
    behavioralAnalyticsFeedData: BehavioralAnalyticsFeedData,
    val extraActions: (Int) -> Unit,
) : ViewPager2.OnPageChangeCallback(),
    IBehavioralAnalyticsEventHandler by BehavioralAnalyticsEventHandlerImpl(ignoreBehavioralAnalytics, behavioralAnalyticsFeedData) {

    /**
     * Starts at -1 so the first selection, even of page 0, is tracked, while selecting the same
     * page again is not tracked twice.
     */
    private var lastSelectedPage = -1

    companion object {
        /**
         * Delay handed to debounce for the page-scroll events.
         */
        val EVENT_DEBOUNCE_TIME = 150L
    }

    /**
     * Measures how much of the view at position is on screen from its window Y coordinate: with
     * screenHeight 2000, a top at -300 gives 1700 and a top at 500 gives 1500. When the layout
     * manager yields no view, the result is -1.
     */
    private fun getVisibleVideoHeight(position: Int, linearLayoutManager: LinearLayoutManager): Int {
        val view = linearLayoutManager.findViewByPosition(position) ?: return -1
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val viewLocationY = location[1]
        return if (viewLocationY < 0)
            viewLocationY + screenHeight
        else
            screenHeight - viewLocationY
    }

    fun cancelDebounceScope(){
        scope.cancel()
    }

    /**
     * Only a holder that is a VideoPlayerEventListener has its player detached, and any exception
     * is ignored.
     */
    fun detachViewHolderFromFeed(){
        try {
            val holder = findActiveViewHolder(parentVP.currentItem)
            if (holder is VideoPlayerEventListener) {
                holder.detachExoplayer()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Takes the pager's child at index 0 as a RecyclerView and casts the result of
     * findViewHolderForAdapterPosition(position) to PostHolder. A missing child, wrong type or
     * failed cast all end in null instead of an exception.
     */
    fun findActiveViewHolder(position: Int): PostHolder? {
        var viewHolder: PostHolder? = null
        try {
            val recyclerView = parentVP[0] as RecyclerView
            viewHolder = recyclerView.findViewHolderForAdapterPosition(position) as PostHolder
        } catch (e: Exception) {
        }
        return viewHolder
    }

    fun findCurrentVideoPosition(): Int  {
        try {
            val recyclerView = parentVP[0] as RecyclerView
            val linearLayoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstFullCompletelyViewedItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val lastFullCompletelyViewedItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
            // When both positions read from the layout manager are equal, that item is returned
            // without any play or pause calls.
            if (firstFullCompletelyViewedItemPosition == lastFullCompletelyViewedItemPosition){
                return firstFullCompletelyViewedItemPosition
            }
            // Otherwise the item with more visible height plays: heights 1200 and 800 play the
            // first and pause the last, while a tie plays the last and pauses the first.
            val firstHeightOfVideo = getVisibleVideoHeight(firstFullCompletelyViewedItemPosition, linearLayoutManager)
            val lastHeightOfVideo = getVisibleVideoHeight(lastFullCompletelyViewedItemPosition, linearLayoutManager)

            val firstVideo = findActiveViewHolder(firstFullCompletelyViewedItemPosition)
            val lastVideo = findActiveViewHolder(lastFullCompletelyViewedItemPosition)

            if (firstHeightOfVideo - lastHeightOfVideo > 0) {
                if (firstVideo is VideoPlayerEventListener)
                    firstVideo.onPlay()
                if (lastVideo is VideoPlayerEventListener)
                    lastVideo.onPausePlayerAndStopRetryJob()
                if (firstVideo is FeedImageHolder && lastVideo is VideoPlayerEventListener)
                    lastVideo.onPausePlayerAndStopRetryJob()
            } else {
                if (lastVideo is VideoPlayerEventListener)
                    lastVideo.onPlay()
                if (firstVideo is VideoPlayerEventListener)
                    firstVideo.onPausePlayerAndStopRetryJob()
                if (lastVideo is FeedImageHolder && firstVideo is VideoPlayerEventListener)
                    firstVideo.onPausePlayerAndStopRetryJob()
            }
        } catch (e: Exception) {
        }
        // Every path except the equal-positions case returns 0, including a caught exception.
        return 0
    }

    val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
    }

    /**
     * Debounced work runs here; the handler only prints stack traces, and once cancelled the scope
     * launches nothing more.
     */
    val scope = CoroutineScope(Dispatchers.Main.plus(coroutineExceptionHandler))

    /**
     * Receives (position, offset) pairs from onPageScrolled. For example, position 3 with offset
     * 0.7 pauses item 3 and plays item 4, while offset 0.3 pauses item 4 and plays item 3.
     */
    val debouncer = debounce<Pair<Int, Float>>(EVENT_DEBOUNCE_TIME, scope, { _, _ -> true }){
        (position, offset) ->
        try {
            // Past the halfway point the next page takes over playback
            if (offset.toFloat() > 0.5f) {
                pauseHolderOfVideo(position.toInt())
                playFistItem(position + 1)
            } else {
                pauseHolderOfVideo(position + 1)
                playFistItem(position)
            }
        } catch (e: Exception) {
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Every scroll callback goes to the debouncer rather than changing playback directly.
        debouncer.invoke(position to positionOffset)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // At page 0 the lookup for -1 yields null, so nothing is paused on that side.
        pauseHolderOfVideo(position - 1)
        playFistItem(position)
        pauseHolderOfVideo(position + 1)

        // Only the discovery dynamic feed is tracked, and the model id sent may be null.
        if (behavioralAnalyticsFeedData.typeOfFeed == TypeOfFeed.DISCOVERY_DYNAMIC_FEED) {
            if(lastSelectedPage!=position) {
                lastSelectedPage = position
                NavigationEvent.trackNavigatedToDiscoveryDynamicFeedItem(findActiveViewHolder(position)?.model?.id)
            }
        }
        // Runs on every selection, including reselecting the same page.
        extraActions(position)
    }

    /*
        Pause the current item
     */
    fun pauseHolderOfVideo() {
        // Applies the steps of pauseHolderOfVideo(position) to the pager's current item.
        try {
            findActiveViewHolder(parentVP.currentItem)?.let {
                if (it is FeedVideoHolder) {
                    it.onPausePlayerAndStopRetryJob()
                    it.hideOnHorizontalScroll()
                    onViewPaused(it.duration)
                }
                it.cancelAnimation()
            }

        } catch (e: Exception) {
        }
    }

    /*
        Start the current item
     */
    fun playFistItem() {
        try {
            // Applies the steps of playFistItem(position) to the pager's current item.
            val holder = findActiveViewHolder(parentVP.currentItem)
            if (holder is FeedVideoHolder) {
                holder.onPlay()
                onViewHolderLoaded(holder.model?.id ?: "", holder.duration, true)
            } else {
                onViewHolderLoaded(holder?.model?.id ?: "", 0, false)
            }
        } catch (e: Exception) {
        }
    }

    fun playFistItem(position: Int) {
        try {
            // A video holder starts playing and reports its duration with true. Any other holder,
            // or none, reports 0 and false, with an empty id when the holder or model is missing.
            val holder = findActiveViewHolder(position)
            if (holder is FeedVideoHolder) {
                holder.onPlay()
                onViewHolderLoaded(holder.model?.id ?: "", holder.duration, true)
            } else {
                onViewHolderLoaded(holder?.model?.id ?: "", 0, false)
            }
        } catch (e: Exception) {
        }
    }

    fun pauseHolderOfVideo(position: Int) {

        try {
            // Every PostHolder has its animation cancelled, but pausing, hiding and onViewPaused
            // apply only to FeedVideoHolder.
            findActiveViewHolder(position)?.let {
                if (it is FeedVideoHolder) {
                    it.onPausePlayerAndStopRetryJob()
                    it.hideOnHorizontalScroll()
                    onViewPaused(it.duration)
                }
                it.cancelAnimation()
            }
        } catch (e: Exception) {
        }
    }
}
