/*
 * Turns each player event from a flow into updates on one feed video holder: the state refresh and
 * playback follow-up run on the main thread, while the analytics calls in between run in the
 * collector's own context.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.precaching.exoplayerUtils.ExoplayerEvents
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.feedAdapters.EvdeBexAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * Collects events from the Exoplayer
 */
class ExoplayerEventCollector(private val holder: FeedVideoHolder): FlowCollector<ExoplayerEvents> {
    override suspend fun emit(events: ExoplayerEvents) {
        withContext(Dispatchers.Main){
            updateSeekbarProgress(holder)
        }
        // Buffering and error events report the duration stored by an earlier event, because the
        // duration is only refreshed further down.
        if (events == ExoplayerEvents.Buffering){
            BehavioralAnalyticsEvent.trackVideoBufferingEvent(
                WeakReference(holder.itemView.context),
                holder.modelId,
                holder.durationVideo.toInt(),
                holder.behavioralAnalyticsFeedData )
        }
        if(events == ExoplayerEvents.OnError){
            BehavioralAnalyticsEvent.trackVideoOnErrorEvent(
                WeakReference(holder.itemView.context),
                holder.modelId,
                holder.durationVideo.toInt(),
                holder.behavioralAnalyticsFeedData )
        }
        withContext(Dispatchers.Main){
            if (events == ExoplayerEvents.IsNotPlaying) {
                holder.retryToPlayJob()
            }
            // With no view or player the duration falls back to 0, which the analytics calls above
            // convert with toInt.
            holder.durationVideo = holder.getExoplayerView()?.player?.duration ?: 0L
            // Only stage and following feeds check the stage feed's paused flag; other feed types
            // do nothing here.
            when(holder.typeOfFeed) {
                TypeOfFeed.NORVITEC,TypeOfFeed.FOLLOWING -> {
                    if (EvdeBexAdapter.is8stagePaused) {
                        withContext(Dispatchers.Main) {
                            pausePlayerAndStopRetryJob(holder)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
}
