/*
 * Defines the callbacks a feed screen reports post loads, pauses and video replays through.
 * Implementations attach the shared feed data to every behavioral analytics event they send.
 */
package com.selvatec.android.analytics.events.delegations

import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData

interface IBehavioralAnalyticsEventHandler {

    val behavioralAnalyticsFeedData: BehavioralAnalyticsFeedData

    fun onViewHolderLoaded(currentPostId: String, videoDuration: Long, isVideo: Boolean)

    fun onViewPaused(duration: Long)

    fun onVideoReplayed(duration: Long, postId: String)

    fun onVideoPausedByUser(duration: Long)
}
