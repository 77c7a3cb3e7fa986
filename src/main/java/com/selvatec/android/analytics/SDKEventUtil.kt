/*
 * Builds analytics metadata records for app events and hands each one to the injected
 * Eight8AnalyticsManager on an IO coroutine. Every public track method fills a fresh
 * AnalyticsMetaData with the user id and host app version from the preferences interactor, plus
 * three timestamps from returnTimeStamps. It then adds its own event-specific fields and passes
 * the record to sendSingleEvent. Behavioral events can also be queued on analyticsChannel, which a
 * coroutine started when the object is first initialized drains into trackAnalyticsEvent in
 * arrival order. Exceptions raised while building a record are caught and logged, so they never
 * reach callers.
 */
package com.selvatec.android.analytics

import android.os.Bundle
import android.util.Log
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsData
import com.selvatec.android.analytics.events.data.WalletData
import com.selvatec.android.analytics.events.eventNames.AppsFlyerPropertiesUsed
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.data.analytics.AnalyticsMetaData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * A single shared instance; being a KoinComponent lets its properties pull dependencies from the
 * Koin container through inject().
 */
object SDKEventUtil : KoinComponent {

    var testWSIsEnabled = false

    /**
     * Unlimited capacity means sending never suspends for lack of space, and items wait until the
     * consumer in init reaches them. Each item pairs an event name with optional behavioral data.
     */
    val analyticsChannel = Channel<Pair<String, BehavioralAnalyticsData?>>(Channel.UNLIMITED)

    /**
     * Both dependencies are lazy, so they are resolved from Koin on first use, which happens
     * inside the try blocks of the track methods.
     */
    val preferencesInteractor: IPreferencesInteractor by inject()
    val analyticsManager: Eight8AnalyticsManager by inject()

    init {
        // Forwards queued behavioral events to trackAnalyticsEvent
        GlobalScope.launch {
            // consumeEach keeps running until the channel is closed, so this coroutine forwards
            // events for the life of the object. Only the name and behavioral data reach
            // trackAnalyticsEvent, leaving its other parameters null.
            analyticsChannel.consumeEach { msg ->
                trackAnalyticsEvent(msg.first, behavioralAnalyticsData = msg.second)
            }
        }
    }

    /**
     * Returns the first formatter's UTC string, the current epoch milliseconds and an ISO-style
     * UTC string to the second. The epoch value is read from System.currentTimeMillis separately
     * from the Date that both formatters use. Fresh formatters are created on each call, so no
     * SimpleDateFormat instance is shared between the channel consumer and other callers.
     */
    private fun returnTimeStamps(): Triple<String, Long, String> {
        val timeZone = TimeZone.getTimeZone("UTC")

        val date = Date()

        val simpleDateFormatEpochWithMilliseconds =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale("en"))
        val simpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale("en")).apply {
            this.timeZone = timeZone
            simpleDateFormatEpochWithMilliseconds.timeZone = timeZone
        }
        val timeStamp = simpleDateFormatEpochWithMilliseconds.format(date)
        return Triple(timeStamp, System.currentTimeMillis(), simpleDateFormat.format(date))
    }

    /**
     * Launches on a new IO scope and returns at once, so the caller's try block cannot catch
     * failures from the manager call. Separate launches carry no ordering guarantee between
     * events.
     */
    private fun sendSingleEvent(eventName: String?, data: AnalyticsMetaData) {
        CoroutineScope(Dispatchers.IO).launch {
            analyticsManager.sendSingleEvent(eventName, data)
            Timber.d("Event in trackEightAnalyticsEvent: $eventName")
            Log.d("APPSFLYER", " in trackEightAnalyticsEvent: $eventName")
        }
    }

     /**
      * Builds an appsflyer-typed record whose from-user, to-user and campaign values come from the
      * bundle. Bundle.getString yields null for an absent key, so a missing value leaves that
      * field null instead of failing.
      */
     fun sendAppsFlyerEvent(eventName: String?, bundle: Bundle) {
        try {
            val data = AnalyticsMetaData().also {
                it.appVersion = preferencesInteractor.hostAppVersionName ?: ""
                it.event_type = "appsflyer"
                it.userId = preferencesInteractor.influencerId
                val timeStamps = returnTimeStamps()
                it.timestamp = timeStamps.first
                it.timestampEpochInMilliseconds = timeStamps.second
                it.timestampDate = timeStamps.third
                // A random UUID gives each record its own eventId, so repeated events with the
                // same name can be told apart.
                it.eventId = UUID.randomUUID().toString()
                it.fromUserId = bundle.getString(AppsFlyerPropertiesUsed.CFROM_USER_ID.propertyName)
                it.toUserId = bundle.getString(AppsFlyerPropertiesUsed.CTO_USER_ID.propertyName)
                it.campaign = bundle.getString(AppsFlyerPropertiesUsed.CAMPAIGN.propertyName)
            }

            sendSingleEvent(eventName, data)
        } catch (e: Exception) {
            Log.i("Analytics", "Event Failed to create metadata")
        }
    }

    /**
     * Every parameter except eventName is optional. Each supplied value is copied onto the record,
     * and null ones leave those fields untouched. For example, passing only screenName = "home"
     * sets screen and leaves the wallet and ad fields unset.
     */
    fun trackAnalyticsEvent(
        eventName: String?,
        milliseconds: Long? = null,
        screenName: String? = null,
        walletData: WalletData? = null,
        adId: String? = null,
        adsCount: Int? = null,
        behavioralAnalyticsData: BehavioralAnalyticsData? = null
    ) {
        try {
            val data = AnalyticsMetaData().also {
                it.userId = preferencesInteractor.influencerId
                val timeStamps = returnTimeStamps()
                it.appVersion = preferencesInteractor.hostAppVersionName ?: ""
                it.timestamp = timeStamps.first
                it.timestampEpochInMilliseconds = timeStamps.second
                it.timestampDate = timeStamps.third

                behavioralAnalyticsData?.let { analyticData ->
                    analyticData.postId?.let { id ->
                        it.postId = id
                    }

                    analyticData.flowId?.let { id ->
                        it.flowId = id
                    }
                    // videoDuration and networkSignal are narrowed with toInt() to fit the
                    // record's Int fields.
                    analyticData.videoDuration?.let { duration ->
                        it.videoDuration = duration.toInt()
                    }
                    analyticData.hashtagInCaption?.let { hashtag ->
                        it.hashtagInCaption = hashtag
                    }
                    analyticData.mentionInCaption?.let { mention ->
                        it.mentionInCaption = mention
                    }
                    analyticData.searchTerm?.let { term ->
                        it.searchTerm = term
                    }
                    // typeOfFeed is copied even when null, unlike its neighbours, which are copied
                    // only when present.
                    it.typeOfFeed = analyticData.getTypeOfFeed()
                    analyticData.otherProfileUserId?.let { id ->
                        it.otherProfileUserId = id
                    }
                    analyticData.velleRelUserId?.let { id ->
                        it.velleRelUserId = id
                    }
                    analyticData.hashtagName?.let { name ->
                        it.hashtagName = name
                    }
                    analyticData.networkConnection?.let { connection ->
                        it.networkConnection = connection
                    }
                    analyticData.networkSignal?.let { signal ->
                        it.networkSignal = signal.toInt()
                    }
                }
                screenName?.let { name ->
                    it.screen = name
                }
                if (milliseconds != null) {
                    it.timeSpentInMilliseconds = milliseconds
                }
                // All six balance fields come from one WalletData, so they are set together or not
                // at all. Note that pledgeFunds lands in pledge_balance.
                walletData?.let { walletData ->
                    it.available_balance = walletData.availableBalance
                    it.pending_balance = walletData.pendingBalance
                    it.total_earned = walletData.totalEarned
                    it.total_donated = walletData.totalDonated
                    it.pledge_balance = walletData.pledgeFunds
                    it.currency = walletData.currency
                }
                adId?.let { id ->
                    it.ad_tile_title_text_id = id
                }
                adsCount?.let { count ->
                    it.ad_tile_ads_count = count
                }
                // registrationId is read on every call, so it reflects whatever the preferences
                // hold at the moment of the event.
                it.registrationId = preferencesInteractor.registrationId
            }

            sendSingleEvent(eventName, data)
        } catch (e: Exception) {
            Log.i("Analytics", "Event Failed to create metadata")
        }
    }

    /**
     * flowId and url are assigned directly, so null arguments pass through to the record
     * unchanged.
     */
    fun trackFlowLinkClickEvent(eventName: String?, flowId: String?, url: String?) {
        try {
            val data = AnalyticsMetaData().also {
                it.appVersion = preferencesInteractor.hostAppVersionName ?: ""
                it.userId = preferencesInteractor.influencerId
                it.flowId = flowId
                it.url = url
                val timeStamps = returnTimeStamps()
                it.timestamp = timeStamps.first
                it.timestampEpochInMilliseconds = timeStamps.second
                it.timestampDate = timeStamps.third

                it.eventId = UUID.randomUUID().toString()
            }

            sendSingleEvent(eventName, data)
        } catch (e: Exception) {
            Log.i("Analytics", "Event Failed to create metadata")
        }
    }

    /**
     * Stores the request and response strings as given, alongside the usual identity, version,
     * timestamps and a new random eventId.
     */
    fun trackForbiddenResponse(eventName: String?, request: String?, response: String?) {
        try {
            val data = AnalyticsMetaData().also {
                it.appVersion = preferencesInteractor.hostAppVersionName ?: ""
                it.userId = preferencesInteractor.influencerId
                val timeStamps = returnTimeStamps()
                it.timestamp = timeStamps.first
                it.timestampEpochInMilliseconds = timeStamps.second
                it.timestampDate = timeStamps.third

                it.eventId = UUID.randomUUID().toString()
                it.request = request
                it.response = response
            }

            sendSingleEvent(eventName, data)
        } catch (e: Exception) {
            Log.i("Analytics", "Event Failed to create metadata")
        }
    }

    fun trackOnBoardingEvent(
        eventName: String?,
        milliseconds: Long? = null,
        screenName: String? = null
    ) {
        // While no registration id is stored, the first call stores a random UUID as the influencer
        // id before the record reads it. Later such calls reuse that stored value as userId.
        if (preferencesInteractor.registrationId == null && preferencesInteractor.influencerId == null) {
            preferencesInteractor.influencerId = UUID.randomUUID().toString()
        }
        try {
            val data = AnalyticsMetaData().also {
                it.userId = preferencesInteractor.influencerId
                it.appVersion = preferencesInteractor.hostAppVersionName ?: ""
                val timeStamps = returnTimeStamps()
                it.timestamp = timeStamps.first
                it.timestampEpochInMilliseconds = timeStamps.second
                it.timestampDate = timeStamps.third
                it.eventId = UUID.randomUUID().toString()
                it.registrationId = preferencesInteractor.registrationId
                if (screenName != null) {
                    it.screen = screenName
                }
                if (milliseconds != null) {
                    it.timeSpentInMilliseconds = milliseconds
                }
            }

            sendSingleEvent(eventName, data)
        } catch (e: Exception) {
            Log.i("Analytics", "Event Failed to create metadata")
        }
    }

    /**
     * tokenSessionId is non-null and always set, while errorMessage is set only when present.
     */
    fun trackRefreshTokenEvent(
        eventName: String?,
        tokenSessionId: String,
        errorMessage: String?
    ) {

        try {
            val data = AnalyticsMetaData().also {
                it.appVersion = preferencesInteractor.hostAppVersionName ?: ""
                it.userId = preferencesInteractor.influencerId
                val timeStamps = returnTimeStamps()
                it.timestamp = timeStamps.first
                it.timestampEpochInMilliseconds = timeStamps.second
                it.timestampDate = timeStamps.third
                it.eventId = UUID.randomUUID().toString()
                it.tokenSessionId = tokenSessionId
                if (errorMessage != null) {
                    it.errorMessage = errorMessage
                }
            }

            sendSingleEvent(eventName, data)
        } catch (e: Exception) {
            Log.i("Analytics", "Event Failed to create metadata")
        }
    }
}
