/*
 * Turns video, post, flow, search, suggestion and media-editor actions into named behavioral
 * analytics events, each made of a BehavioralAnalyticsEventsEnum name and a
 * BehavioralAnalyticsData payload. Every public method checks its input on the caller's thread and
 * then launches a coroutine in a new CoroutineScope built from a0_2.b() to hand the event to
 * SDKEventUtil. The two video failure methods share mutable singleton fields that cache the
 * connection type and signal for three minutes, and they send straight to
 * SDKEventUtil.analyticsChannel. All other methods go through SDKEventUtil.trackAnalyticsEvent,
 * and several of them drop events whose id matches the stored influencerId.
 */
package com.selvatec.android.analytics.events

import kotlinx.coroutines.Dispatchers
import android.content.Context
import com.selvatec.android.analytics.SDKEventUtil
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsData
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.utils.Utils
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Being a KoinComponent with `by inject()` means preferencesInteractor is resolved lazily from
 * Koin, the first time isMyPost reads it.
 */
object BehavioralAnalyticsEvent: KoinComponent {
    val preferencesInteractor: IPreferencesInteractor by inject()
    /**
     * Wall-clock millis of the last network refresh; 0 means never refreshed, which forces a
     * refresh on the next buffering or error event.
     */
    var lastTimeCheched = 0L
    var type = ""
    /**
     * Only read here, as the third argument to Utils.getSignalStregth; nothing in this object
     * assigns it.
     */
    var cellularStrength = 0
    /**
     * A cached value of 0 counts as missing, so a real reading of 0 is fetched again on every
     * buffering or error event.
     */
    var signal = 0
    /** Lets one video event at a time refresh and read the cached type and signal. */
    private val refreshLock = Mutex()

    /**
     * toMinutes truncates the difference. For example, 200000 ms gives 3 minutes and returns true,
     * while 179999 ms gives 2 and returns false.
     */
    private fun hasThreeMinutesPassed(first: Long, last: Long): Boolean {
        val elapsedTime = first - last
        return TimeUnit.MILLISECONDS.toMinutes(elapsedTime) >= 3
    }

    fun trackVideoBufferingEvent(
        weakContext: WeakReference<Context>,
        postId: String?,
        videoDuration: Int?,
        behavioralAnalyticsFeedData: BehavioralAnalyticsFeedData
    ) {
        // A null or empty id sends no event and skips the network refresh.
        if (postId == null || postId.isEmpty()) return
        // The context is only checked for being alive at call time; the coroutine passes the
        // WeakReference itself on to Utils.
        weakContext.get()?.let {
            CoroutineScope(Dispatchers.IO).launch {
                //Refresh connection type and signal strength when missing or older than 3 minutes
                val currentTime = System.currentTimeMillis()
                val (currentSignal, currentType) = refreshLock.withLock {
                if (lastTimeCheched == 0L ||
                    type == "" ||
                    signal == 0 ||
                    hasThreeMinutesPassed(currentTime, lastTimeCheched)
                ) {
                    // The timestamp is taken before the reads, so the next refresh falls due three
                    // minutes after this point, however long the reads take.
                    lastTimeCheched = System.currentTimeMillis()
                    type = Utils.getConnectionType(weakContext)
                    signal = Utils.getSignalStregth(weakContext,type, cellularStrength)
                }
                Pair(signal, type)
                }

                // This goes directly to analyticsChannel from inside the launched coroutine rather
                // than through trackAnalyticsEvent, and the payload carries the cached signal and
                // connection type.
                SDKEventUtil.analyticsChannel.send(
                    Pair(
                        BehavioralAnalyticsEventsEnum.VideoBuffering.eventName,
                        BehavioralAnalyticsData(
                            postId = postId,
                            videoDuration = videoDuration,
                            typeOfFeed = behavioralAnalyticsFeedData.typeOfFeed,
                            otherProfileUserId = behavioralAnalyticsFeedData.otherProfileUserId,
                            velleRelUserId = behavioralAnalyticsFeedData.velleRelUserId,
                            hashtagName = behavioralAnalyticsFeedData.hashtagName,
                            networkSignal = currentSignal,
                            networkConnection = currentType
                        )
                    )
                )
            }
        }
    }

    /**
     * Follows the same steps as trackVideoBufferingEvent and shares its cached type, signal and
     * timestamp, but emits VideoPlaybackError.
     */
    fun trackVideoOnErrorEvent(
        weakContext: WeakReference<Context>,
        postId: String?,
        videoDuration: Int?,
        behavioralAnalyticsFeedData: BehavioralAnalyticsFeedData
    ) {
        if (postId == null || postId.isEmpty()) return
        weakContext.get()?.let {
            CoroutineScope(Dispatchers.IO).launch {
                //Refresh connection type and signal strength when missing or older than 3 minutes
                val currentTime = System.currentTimeMillis()
                val (currentSignal, currentType) = refreshLock.withLock {
                // Whichever of the two video methods runs first after the cache goes stale does
                // the refresh, and the other reuses its values.
                if (lastTimeCheched == 0L ||
                    type == "" ||
                    signal == 0 ||
                    hasThreeMinutesPassed(currentTime, lastTimeCheched)
                ) {
                    lastTimeCheched = System.currentTimeMillis()
                    type = Utils.getConnectionType(weakContext)
                    signal = Utils.getSignalStregth(weakContext,type, cellularStrength)
                }
                Pair(signal, type)
                }

                SDKEventUtil.analyticsChannel.send(
                    Pair(
                        BehavioralAnalyticsEventsEnum.VideoPlaybackError.eventName,
                        BehavioralAnalyticsData(
                            postId = postId,
                            videoDuration = videoDuration,
                            typeOfFeed = behavioralAnalyticsFeedData.typeOfFeed,
                            otherProfileUserId = behavioralAnalyticsFeedData.otherProfileUserId,
                            velleRelUserId = behavioralAnalyticsFeedData.velleRelUserId,
                            hashtagName = behavioralAnalyticsFeedData.hashtagName,
                            networkSignal = currentSignal,
                            networkConnection = currentType
                        )
                    )
                )
            }
        }
    }

    /**
     * There is no validation here, so an empty searchTerm is still sent.
     */
    fun trackSearchEvent(
        event: BehavioralAnalyticsEventsEnum,
        searchTerm: String
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            SDKEventUtil.trackAnalyticsEvent(
                event.eventName,
                behavioralAnalyticsData = BehavioralAnalyticsData(searchTerm = searchTerm)
            )
        }
    }

    fun trackVideoPlaybackEvent(
        event: BehavioralAnalyticsEventsEnum,
        postId: String?,
        videoDuration: Int? = null,
        behavioralAnalyticsFeedData: BehavioralAnalyticsFeedData
    ) {
        // Skips null or empty ids, and ids equal to the stored influencerId as checked by
        // isMyPost.
        if (postId == null || postId.isEmpty() ||isMyPost(postId)) return

        CoroutineScope(Dispatchers.IO).launch {
            SDKEventUtil.trackAnalyticsEvent(
                event.eventName,
                behavioralAnalyticsData = BehavioralAnalyticsData(
                    postId = postId,
                    videoDuration = videoDuration,
                    typeOfFeed = behavioralAnalyticsFeedData.typeOfFeed,
                    otherProfileUserId = behavioralAnalyticsFeedData.otherProfileUserId,
                    velleRelUserId = behavioralAnalyticsFeedData.velleRelUserId,
                    hashtagName = behavioralAnalyticsFeedData.hashtagName

                )
            )
        }
    }

    fun trackPostViewEvent(
        event: BehavioralAnalyticsEventsEnum,
        postId: String?,
        behavioralAnalyticsFeedData: BehavioralAnalyticsFeedData
    ) {
        // isNullOrEmpty smart-casts postId to a non-null String, which lets it be passed to
        // isMyPost.
        if (postId.isNullOrEmpty() || isMyPost(postId)) return

        CoroutineScope(Dispatchers.IO).launch {
            SDKEventUtil.trackAnalyticsEvent(
                event.eventName,
                behavioralAnalyticsData = BehavioralAnalyticsData(
                    postId = postId,
                    typeOfFeed = behavioralAnalyticsFeedData.typeOfFeed,
                    otherProfileUserId = behavioralAnalyticsFeedData.otherProfileUserId,
                    velleRelUserId = behavioralAnalyticsFeedData.velleRelUserId,
                    hashtagName = behavioralAnalyticsFeedData.hashtagName

                )
            )
        }
    }

    fun trackRalreRixViewStarted(flow: RalreRixDomain?) {
        // Filters on flow.profile.id rather than the flow id, and isBlank also rejects ids that
        // contain only whitespace.
        if(flow == null || flow.flowId.isBlank() || isMyPost(flow.profile.id)) return

        CoroutineScope(Dispatchers.IO).launch {
            SDKEventUtil.trackAnalyticsEvent(
                BehavioralAnalyticsEventsEnum.RalreRixViewStarted.eventName,
                behavioralAnalyticsData = BehavioralAnalyticsData(
                    flowId = flow.flowId
                )
            )
        }
    }

    fun trackRalreRixViewEnded(flow: RalreRixDomain?) {
        // Uses the exact negation of trackRalreRixViewStarted's guard, so the start and end events
        // are filtered by the same rule.
        if(flow != null && !flow.flowId.isBlank() && !isMyPost(flow.profile.id)) {
            CoroutineScope(Dispatchers.IO).launch {
                SDKEventUtil.trackAnalyticsEvent(
                    BehavioralAnalyticsEventsEnum.RalreRixViewEnded.eventName,
                    behavioralAnalyticsData = BehavioralAnalyticsData(
                        flowId = flow.flowId
                    )
                )
            }
        }
    }

    fun trackUserActionEvent(
        event: BehavioralAnalyticsEventsEnum,
        postId: String?,
        hashtagInCaption: String? = null,
        mentionInCaption: String? = null,
        behavioralAnalyticsFeedData: BehavioralAnalyticsFeedData
    ) {
        // Unlike the playback and view methods, this does not filter against influencerId.
        if (postId.isNullOrEmpty()) return

        CoroutineScope(Dispatchers.IO).launch {
            SDKEventUtil.trackAnalyticsEvent(
                event.eventName,
                behavioralAnalyticsData = BehavioralAnalyticsData(
                    postId = postId,
                    hashtagInCaption = hashtagInCaption,
                    mentionInCaption = mentionInCaption,
                    typeOfFeed = behavioralAnalyticsFeedData.typeOfFeed,
                    otherProfileUserId = behavioralAnalyticsFeedData.otherProfileUserId,
                    velleRelUserId = behavioralAnalyticsFeedData.velleRelUserId,
                    hashtagName = behavioralAnalyticsFeedData.hashtagName
                )
            )
        }
    }

    /**
     * otherProfileUserId may be null, in which case the payload carries no profile id.
     */
    fun trackSuggestionsEvent(
        event: BehavioralAnalyticsEventsEnum,
        otherProfileUserId: String? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            SDKEventUtil.trackAnalyticsEvent(
                event.eventName,
                behavioralAnalyticsData = BehavioralAnalyticsData(
                    otherProfileUserId = otherProfileUserId
                )
            )
        }
    }

    /**
     * Uses ==, so a null influencerId never matches and the event is kept.
     */
    private fun isMyPost(profileId: String) =
        profileId == preferencesInteractor.influencerId

    fun trackMediaEditorEvent(
        event: BehavioralAnalyticsEventsEnum
    ) {
        // Sends only the event name, with no BehavioralAnalyticsData payload.
        CoroutineScope(Dispatchers.IO).launch {
            SDKEventUtil.trackAnalyticsEvent(
                event.eventName
            )
        }
    }
}
