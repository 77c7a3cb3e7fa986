/*
 * Sends analytics events over a socket through IWSAnalytics, serialising each event to JSON with
 * Moshi. sendSingleEvent is the entry point: when the socket is connected the JSON is sent
 * straight away. Otherwise a reconnect may be started, and the JSON is appended to an in-memory
 * list that is saved back to preferences. That list is loaded from preferences by a background
 * task at construction. Conversion and send failures are logged rather than thrown.
 */
package com.selvatec.android.analytics

import com.squareup.moshi.Moshi
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.TestWSMESSage
import com.selvatec.android.data.analytics.AnalyticsMetaData
import com.selvatec.android.data.analytics.InsightsRequestDto
import com.selvatec.android.data.analytics.WSAnalayticsWrapperDTO
import com.selvatec.android.extension.backgroundTaskIOScopeAware
import com.selvatec.android.extension.nullable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import okio.Buffer
import timber.log.Timber
import java.io.IOException
import java.util.Collections

class Eight8AnalyticsManager(
    private val preferencesInteractor: IPreferencesInteractor,
    private val wsAnalytics: IWSAnalytics,
    private val moshiParser: Moshi
) {

    // reading analyticsEvents form SharedPreferences
    private var analyticsEvents: MutableList<String> = mutableListOf()

    // Set under this instance's monitor once the saved events have been merged into the queue.
    private var eventsLoaded = false

    /**
     * Loads the JSON strings queued and saved earlier; if the preference read throws, the queue
     * starts empty instead of failing construction.
     */
    init {
        backgroundTaskIOScopeAware {
            // The synchronized list shares its monitor with the synchronized block in
            // sendSingleEvent, so saving a copy never overlaps an add.
            val loadedEvents: MutableList<String> =
                try {
                    preferencesInteractor.wsAnalyticsEventsLogged?.toMutableList() ?: mutableListOf()
                } catch (e: Exception) {
                    mutableListOf<String>()
                }
            synchronized(this@Eight8AnalyticsManager) {
                val queuedBeforeLoad = analyticsEvents.toList()
                loadedEvents.addAll(queuedBeforeLoad)
                analyticsEvents = Collections.synchronizedList(loadedEvents)
                eventsLoaded = true
                if (queuedBeforeLoad.isNotEmpty()) {
                    synchronized(analyticsEvents) {
                        preferencesInteractor.wsAnalyticsEventsLogged = analyticsEvents.toList()
                    }
                }
            }
        }
    }

    /**
     * Reached only from sendSingleEvent after the socket reports connected.
     */
    private fun sendAnalyticsSingleEvents(dto: InsightsRequestDto) {
        singleEventSent(dto)
    }

    private fun singleEventSent(dto: InsightsRequestDto) {
        try {
            val json = convertDTOtoJSONString(WSAnalayticsWrapperDTO(data = dto))

            json?.let { jsonObject ->

                if (dto.eventName == "influencer_session_ended") {
                    // The session-end event is sent before disconnectOnBackground, so it goes out
                    // while the socket is still open.
                    wsAnalytics.sendMessage(jsonObject)
                    wsAnalytics.disconnectOnBackground()
                } else {
                    wsAnalytics.sendMessage(jsonObject)
                }

                //Test block for WS analytics
                if ("prod".contains(other = "stg", ignoreCase = false) &&
                    SDKEventUtil.testWSIsEnabled
                ) {
                    val handler = CoroutineExceptionHandler { _, e -> e.printStackTrace() }
                    CoroutineScope(Dispatchers.IO + handler).launch {

                        flowOf(
                            Interactors.api.apiClient.testWSMESSage(
                                eventName = dto.eventName.nullable(),
                                testWSMESSage = TestWSMESSage(message = jsonObject)
                            )
                        ).catch { }
                            .collect { }
                    }

                }
            }

        } catch (e: Exception) {
            // A failure here is only logged, and the event is not added to the offline queue.
            Timber.e("QANALYTICS ${e.message}")
        }
    }

    fun connectToWS() {
        wsAnalytics.connect()
    }

    /**
     * Writes the wrapper into an okio Buffer through Moshi's adapter and reads it back as UTF-8;
     * both callers catch the possible IOException.
     */
    @Throws(IOException::class)
    fun convertDTOtoJSONString(wrapper: WSAnalayticsWrapperDTO): String = with(moshiParser) {
        adapter(WSAnalayticsWrapperDTO::class.java).let {
            Buffer().run {
                it.toJson(this, wrapper)
                readUtf8()
            }
        }
    }

    @Synchronized
    fun sendSingleEvent(eventName: String?, jsonObject: AnalyticsMetaData) {
        val dto = InsightsRequestDto(eventName, jsonObject)
        //Send single event on open connection
        if (wsAnalytics.isSocketConnected()) {
            sendAnalyticsSingleEvents(dto = dto)
        } else {
            // A reconnect is started only when IWSAnalytics allows it, and this event is queued
            // whatever the outcome.
            if (wsAnalytics.shouldReconnectWS()) {
                connectToWS()
            }
            // Connection close, store event in queue
            try {
                val json = convertDTOtoJSONString(WSAnalayticsWrapperDTO(data = dto))
                json?.let {
                    analyticsEvents.add(it)
                    // storing back to shared pref
                    if (eventsLoaded) {
                        synchronized(analyticsEvents) {
                            // Once the saved events are loaded, the whole queue is copied and saved
                            // on every offline event, so the stored list mirrors the in-memory one.
                            preferencesInteractor.wsAnalyticsEventsLogged = analyticsEvents.toList()
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e("QANALYTICS ${e.message}")
            }
        }
    }
}
