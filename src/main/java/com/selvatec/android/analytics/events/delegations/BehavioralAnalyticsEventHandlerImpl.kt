/*
 * Turns feed view-holder and playback callbacks into post-view and video-playback analytics
 * events, each tagged with the feed data given at construction. Loading a different post closes
 * the open post's view, and its video playback if it was a video, before opening the new one.
 * Replay callbacks then advance a counter that picks started, completed or replayed events. The
 * private fields are shared by all callbacks and are read and changed inside blocks passed to
 * backgroundTaskDefaultWithScope. When ignoreBehavioralAnalytics is true, every public callback
 * does nothing.
 */
package com.selvatec.android.analytics.events.delegations

import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.extension.backgroundTaskDefaultWithScope
import kotlin.math.abs

class BehavioralAnalyticsEventHandlerImpl(
    private val ignoreBehavioralAnalytics: Boolean = false,
    override val behavioralAnalyticsFeedData: BehavioralAnalyticsFeedData
) : IBehavioralAnalyticsEventHandler {

    /**
     * Post whose view is open. Null after its view ends, so a later load of the same id opens a
     * new view.
     */
    private var latestPostId: String? = null
    /**
     * Wall-clock time of the last counted start or replay. Zero means none yet, which lets the
     * first replay callback always count.
     */
    private var latestReplayTime = 0L
    /**
     * Zero before any counted playback, one after the start, then higher for each counted loop.
     * onVideoReplayed uses it to choose the event name.
     */
    private var videoReplayCount = 0
    private var isLatestPostVideo = false
    private var latestVideoDuration = 0L
    /**
     * Set once playback has ended for the current post. It blocks further replay and user-pause
     * events until a new post resets it.
     */
    private var videoPlaybackInterrupted = false

    private fun sendBehavioralAnalyticsEvents(
        currentPostId: String,
        videoDuration: Long,
        isVideo: Boolean
    ) {
        backgroundTaskDefaultWithScope {
            // close previous started event for post view
            if (latestPostId != null && latestPostId != currentPostId) {
                sendBehavioralAnalyticsPostViewEnded(latestVideoDuration)
            }
            // start new event for post view
            if (currentPostId != this@BehavioralAnalyticsEventHandlerImpl.latestPostId) {
                this@BehavioralAnalyticsEventHandlerImpl.latestPostId = currentPostId
                isLatestPostVideo = isVideo
                latestVideoDuration = videoDuration
                BehavioralAnalyticsEvent.trackPostViewEvent(
                    BehavioralAnalyticsEventsEnum.PostViewStarted,
                    currentPostId,
                    behavioralAnalyticsFeedData
                )
                // Durations of 0 or 1 send no VideoStarted and leave the counter at 0, so the
                // first counted replay reports VideoStarted instead.
                if (videoDuration > 1) {
                    latestReplayTime = System.currentTimeMillis()
                    BehavioralAnalyticsEvent.trackVideoPlaybackEvent(
                        BehavioralAnalyticsEventsEnum.VideoStarted,
                        currentPostId,
                        videoDuration.toInt(),
                        behavioralAnalyticsFeedData
                    )
                    videoReplayCount = 1
                } else {
                    videoReplayCount = 0
                }
                videoPlaybackInterrupted = false
            }
        }
    }

    private fun sendBehavioralAnalyticsPostViewEnded(duration: Long) {
        if (latestPostId == null) return
        if (isLatestPostVideo) {
            setVideoPlaybackEnded(duration)
        }
        BehavioralAnalyticsEvent.trackPostViewEvent(
            BehavioralAnalyticsEventsEnum.PostViewEnded,
            latestPostId,
            behavioralAnalyticsFeedData
        )
        latestPostId = null
    }

    private fun setVideoPlaybackEnded(duration: Long) {
        BehavioralAnalyticsEvent.trackVideoPlaybackEvent(
            BehavioralAnalyticsEventsEnum.VideoEnded,
            latestPostId,
            duration.toInt(),
            behavioralAnalyticsFeedData
        )
        // Prevents a second VideoEnded for the same post from a later user pause.
        videoPlaybackInterrupted = true
        videoReplayCount = 0
    }

    override fun onViewHolderLoaded(currentPostId: String, videoDuration: Long, isVideo: Boolean) {
        if (!ignoreBehavioralAnalytics) {
            sendBehavioralAnalyticsEvents(currentPostId, videoDuration, isVideo)
        }
    }

    override fun onViewPaused(duration: Long) {
        if (!ignoreBehavioralAnalytics) {
            backgroundTaskDefaultWithScope {
                sendBehavioralAnalyticsPostViewEnded(duration)
            }
        }
    }

    override fun onVideoReplayed(duration: Long, postId: String) {
        if (!videoPlaybackInterrupted && !ignoreBehavioralAnalytics) {
            backgroundTaskDefaultWithScope {
                val currentTime = System.currentTimeMillis()
                val timeDifference = abs(currentTime - latestReplayTime)
                // Callbacks that come sooner than the duration minus one second after the last
                // counted one are dropped as duplicates. For example, with duration 15000 a
                // callback 14500 ms later counts because 14500 > 14000, but one 5000 ms later does
                // not.
                if (latestReplayTime == 0L || timeDifference > (duration - REPLAY_TOLERANCE)) {
                    latestReplayTime = currentTime
                    BehavioralAnalyticsEvent.trackVideoPlaybackEvent(
                        when (videoReplayCount) {
                            // Zero means no start was sent on load. One means the first loop just
                            // finished. Two or more are replays.
                            0 -> BehavioralAnalyticsEventsEnum.VideoStarted
                            1 -> BehavioralAnalyticsEventsEnum.VideoCompleted
                            else -> BehavioralAnalyticsEventsEnum.VideoReplayed
                        },
                        postId,
                        duration.toInt(),
                        behavioralAnalyticsFeedData
                    )
                    videoReplayCount++
                }
            }
        }
    }

    /**
     * A user pause ends playback just like leaving the post. It reports only once per post because
     * setVideoPlaybackEnded sets the interruption flag.
     */
    override fun onVideoPausedByUser(duration: Long) {
        if (!videoPlaybackInterrupted && !ignoreBehavioralAnalytics) {
            backgroundTaskDefaultWithScope {
                setVideoPlaybackEnded(duration)
            }
        }
    }
}
