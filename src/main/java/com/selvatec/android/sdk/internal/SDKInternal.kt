/*
 * Holds the app's global entry points for deep link routing and event logging to the Braze SDK.
 * Incoming deep links are reduced to one normalized link and stored in preferences through
 * setDeepLink. Follow and unfollow events are emitted into a shared flow and logged by a collector
 * that initSdk starts. Signup, upload and language events are built as JSON property bags and
 * logged directly. initSdk must run before any queued event can reach Braze, because the collector
 * and the stored application context both come from it.
 */
package com.selvatec.android.sdk.internal

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.appsflyer.share.LinkGenerator
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.events.BrazePushEvent
import com.braze.events.IEventSubscriber
import com.braze.models.inappmessage.InAppMessageSlideup
import com.braze.models.outgoing.BrazeProperties
import com.braze.support.BrazeLogger
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.selvatec.android.analytics.events.OnboardingGeneralEvent
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.interactors.GlideBrazeImageLoader
import com.selvatec.android.data.CreateUserDto
import com.selvatec.android.data.GoogleUserDTO
import com.selvatec.android.data.UserForCreation
import com.selvatec.android.deeplinks.CustomBrazeDeepLinkHandler
import com.selvatec.android.di.prefetchFeed
import com.selvatec.android.extension.backgroundTaskNotMain
import com.selvatec.android.extension.backgroundTaskNotMainWithDelay
import com.selvatec.android.navigationManager.GenericNavigationActivity
import com.selvatec.android.navigationManager.INavigationManager
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToSponsorTree
import com.selvatec.android.precaching.FeedsVideoCache

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object SDKInternal : KoinComponent {


    internal const val UPDATE_CAPTION_EXTRA_URL = "thumbnail"
    internal  const val UPDATE_CAPTION_TYPEOFfEED = "TYPEoFfEED"
    internal const val UPDATE_CAPTION_EXTRA_MODEL = "model"
    internal const val UPDATE_CAPTION_EXTRA_CAPTION = "caption"
    internal const val UPDATE_CAPTION_MENTION_LIST = "mention_list"
    internal const val CONTACT_SYNC_USER_ID = "id"
    internal const val CONTACT_SYNC_WORKER_TAG = "contantsWorkerTag"
    var isMaintainMode: Boolean = false
    const val PAYOUT_MODIFIER = 100
    // Follow/unfollow events waiting to be logged to Braze, collected in subscribeToBrazeEvents
    private val brazeFollowUnFollowChannel = MutableSharedFlow<Pair<String,
            BrazeEvents>>(
        replay = 0,
        extraBufferCapacity = 1
    )
    var appContext: WeakReference<Context>? = null

    /**
     * Resolved from Koin when the object is first initialized, so Koin must already be started
     * before any member of SDKInternal is touched.
     */
    val navigationManager: INavigationManager = get()
    /**
     * Null until initSdk stores the generators passed to it.
     */
    var clinkGenerator: LinkGenerator? = null
    var shareProfileGenerator: LinkGenerator? = null
    /**
     * Delay in milliseconds before signup events are sent; 90000 gives 90 seconds.
     */
    const val BRAZE_EVENT_DELAY = 90000L

    var refreshTimestamp: Long = 0

    /**
     * Turns a launch deep link into one stored link and checks the cases in order: the marker from
     * isFromAppsFlyer, the app's custom schemes, then any other link. A null deepLink stores
     * nothing.
     */
    fun setDeepLinkOnLaunch(
        deepLink: String?,
        isFromAppsFlyer: String? = null,
    ) {
        deepLink?.let {
            // A link containing the marker is handled before the scheme check, so a marked
            // custom-scheme link never takes the shortlink branch.
            if (isFromAppsFlyer != null && it.contains(isFromAppsFlyer)) {
                parseUserName(it)
            } else if (it.contains("exampleapp://") || it.contains("exampleapptest://")) {
                if (it.contains("username")) {
                    parseUserName(it)
                } else {
                    val url = it
                    val deepLinkUri = Uri.parse(url)
                    // A "shortlink" text anywhere in the URI enters this branch, even if it is not
                    // a query parameter name; a missing parameter becomes the empty string.
                    if (deepLinkUri.toString().contains("shortlink")) {
                        val shortLink =
                            deepLinkUri.getQueryParameter("shortlink") ?: ""
                        // Both arms store the same feed link, so every shortlink value, including
                        // the empty one, leads to the feed.
                        when (shortLink) {
                            "/feed" -> {
                                setDeepLink("l.app-web.example/feed")
                            }
                            else -> {
                                setDeepLink("l.app-web.example/feed")
                            }
                        }
                    } else {
                        parseUserName(it)
                    }
                }
            } else {
                // Links outside the custom schemes are stored exactly as received.
                setDeepLink(it)
            }
        }
    }

    /**
     * Builds the stored link from the "username" query parameter, checking in order: vellerel,
     * share-profile, an empty username (feed), and otherwise a share-profile link for that name.
     */
    private fun parseUserName(deepLink: String?) {
        val url = deepLink
        val deepLinkUri = Uri.parse(url)
        val userName = deepLinkUri.getQueryParameter("username") ?: ""

        var userNameVelleRel = ""
        if (deepLinkUri.toString().contains("vellerel")) {
            val link = deepLinkUri.getQueryParameter("nav")

            val tempUri = Uri.parse(link ?: "")
            // If nav is missing or has fewer than two segments, the link ends with an empty
            // username.
            if (tempUri.pathSegments.size > 1){
                userNameVelleRel = tempUri.pathSegments[1]
            }

            setDeepLink("l.app.example/vellerel?username=" + userNameVelleRel)

        } else if (deepLinkUri.toString().contains("share-profile")) {
            setDeepLink("l.app.example/share-profile?username=" + userName)
        } else if (userName.isEmpty()) {
            setDeepLink("l.app-web.example/feed")
        } else {
            setDeepLink("l.app.example/share-profile?username=" + userName)
        }
    }

    fun setAppsFLyerId(appsFlyerId: String?) {
        Interactors.preferences.appsFlyerId = appsFlyerId
    }

    /**
     * Sends the onboarding event for a new user 90 seconds after the call. Only GoogleUserDTO and
     * CreateUserDto bodies send anything.
     */
    fun sendBrazeSignupSuccessEvent(
        brazeCtx: WeakReference<Context>,
        userBody: UserForCreation,
    ) {
        try {

            // The UTC timestamp is taken at call time, so the event reports the signup moment
            // rather than the time it is sent.
            val tz = TimeZone.getTimeZone("UTC")
            val date = Date()
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale("en"))
            format.timeZone = tz
            val tempDate = (format.format(date))
            // The try block covers only the formatting and the scheduling; the delayed block runs
            // later, outside it.
            backgroundTaskNotMainWithDelay(BRAZE_EVENT_DELAY) {
                // The influencer id is read after the delay, so a value saved during the wait is
                // used. With no id, the event is logged for whichever Braze user is current.
                val influencerId = Interactors.preferences.influencerId
                influencerId?.let {
                    changeBrazeUser(brazeCtx, influencerId)
                }
                when (userBody) {
                    is GoogleUserDTO -> sendGoogleSignedUp(
                        brazeCtx,
                        userBody,
                        tempDate
                    )
                    is CreateUserDto -> sendNormalUserBrazeEvent(
                        brazeCtx,
                        userBody,
                        tempDate
                    )
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Optionally starts a feed prefetch, then switches Braze to the stored influencer id and opens
     * the screen from NavigationToSponsorTree. Nothing happens beyond the prefetch if the context
     * has been cleared.
     */
    fun silentLogin(
        context: WeakReference<Context>,
        preFetch: Boolean = false,
    ) {
        if (preFetch) {
            // Wraps the current referent in a new weak reference, which may hold null if the
            // context is already gone.
            prefetchFeed(WeakReference(context.get()), Interactors.preferences)
        }
        context.get()?.run {
            Braze.getInstance(this).changeUser(Interactors.preferences.influencerId)
            startActivity(
                navigate(
                    NavigationToSponsorTree(),
                    context,
                    NavigationData()
                )
            )
        }
    }


    /**
     * Queues a follow or unfollow event for the collector started by subscribeToBrazeEvents.
     */
    fun triggerFollowUnFollow(
        events: BrazeEvents,
        creatorId: String,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            val pair = Pair<String, BrazeEvents>(
                creatorId,
                events
            )
            // tryEmit never suspends. With replay 0, an event emitted before any collector exists
            // is dropped. With a buffer of one, an event that arrives while the buffer is full is
            // also dropped.
            brazeFollowUnFollowChannel.tryEmit(pair)
        }
    }

    /**
     * Logs "user_onboarded_v2" for a Google signup. Missing fields are sent as the literal string
     * "NULL", and nothing is logged if the context has been cleared.
     */
    fun sendGoogleSignedUp(
        context: WeakReference<Context>,
        userBody: GoogleUserDTO,
        date: String,
    ) {
        context.get()?.run {
            val brazeInstance = Braze.getInstance(this)
            // The referral code fills both SignedUpReferralCode and creatorId. Both subscription
            // flags come from optInEmailNotifications, and Phone is the country code followed by
            // the number, for example "+44" and "7700" give "+447700".
            val trackingJson = JSONObject()
                .put("Email", userBody.email ?: "NULL")
                .put(
                    "FirstName",
                    userBody.firstName ?: "NULL"
                )
                .put(
                    "Gender",
                    userBody.gender ?: "NULL"
                )
                .put("Dob ", userBody.birthday ?: "NULL")
                .put(
                    "Phone",
                    userBody.phoneNumber.countryCode + userBody.phoneNumber.number
                )
                .put(
                    "SignedUpReferralCode",
                    userBody.signedUpReferralCode ?: "NULL"
                )
                .put(
                    "creatorId",
                    userBody.signedUpReferralCode ?: "NULL"
                )
                .put(
                    "PushSubscribe",
                    if (userBody.optInEmailNotifications == true) "Subscribed" else "Unsubscribed"
                )
                .put(
                    "DateTime",
                    date
                )
                .put(
                    "EventName",
                    "user_onboarded_v2"
                )
                .put(
                    "EmailSubscribe",
                    if (userBody.optInEmailNotifications == true) "Subscribed" else "Unsubscribed"
                )
            brazeInstance.logCustomEvent(
                "user_onboarded_v2",
                BrazeProperties(trackingJson)
            )
        }
    }


    fun getDeviceId(): String? {
        return Interactors.preferences.deviceId
    }

    /**
     * Logs an event named by events.name with only the creator id as a property. The log is
     * launched on the main dispatcher, so the caller returns before it runs.
     */
    fun sendBrazeFollowUnfollowEvent(
        context: Context,
        events: BrazeEvents,
        creatorId: String,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            val brazeInstance = Braze.getInstance(context)
            val trackingJson = JSONObject()
                .put(
                    "creatorId",
                    creatorId
                )
            brazeInstance.logCustomEvent(
                events.name,
                BrazeProperties(trackingJson)
            )
        }
    }

    /**
     * Splash tracking is launched on the main dispatcher, while the cache-key check and
     * invalidation run synchronously on the calling thread.
     */
    fun backgroundTasks() {
        CoroutineScope(Dispatchers.Main).launch {
            OnboardingGeneralEvent.trackSplashScreen()
        }
        if (Interactors.requestsCachePreferences.checkIfShouldDeleteOldCacheKey()) {
            Interactors.preferencesCache.invalidaterOldKeyValueCache()
        }
    }

    fun navigate(
        screen: GenericNavigationActivity,
        context: WeakReference<Context>,
        navigationData: NavigationData,
    ): Intent {
        return navigationManager.navigation(screen, context, navigationData)
    }

    /**
     * Starts a collector that never completes. Each call adds another collector, so every queued
     * event would be logged once per call.
     */
    private fun subscribeToBrazeEvents() {
        CoroutineScope(Dispatchers.Main).launch {
            brazeFollowUnFollowChannel.collect {
                // Events that arrive after the weak application context is cleared are consumed
                // without being logged.
                appContext?.get()?.run {
                    sendBrazeFollowUnfollowEvent(
                        this, it.second,
                        it.first
                    )
                }
            }
        }
    }

    /**
     * JSONObject.put can throw JSONException, which is passed on to the caller.
     */
    @Throws(JSONException::class)
    fun sendUploadEventToBraze(
        context: Context,
        eventName: String,
        contentId: String,
    ) {
        val brazeInstance = Braze.getInstance(context)
        val trackingJson = JSONObject()
            .put("contentId", contentId)

        brazeInstance.logCustomEvent(
            eventName,
            BrazeProperties(trackingJson)
        )
    }

    /**
     * Switches the Braze user to profileId; this does nothing once the weak context has been
     * cleared.
     */
    fun changeBrazeUser(
        context: WeakReference<Context>,
        profileId: String,
    ) {

        context.get()?.run {
            val brazeInstance = Braze.getInstance(this)
            brazeInstance.changeUser(profileId)
        }

    }

    /**
     * Builds Braze's activity lifecycle listener. Activities whose classes are in
     * inAppMessageBlocklist are passed to it as the in-app message blocklist.
     */
    fun createBrazeCallBacks(inAppMessageBlocklist: HashSet<Class<*>>): Application.ActivityLifecycleCallbacks {
        return BrazeActivityLifecycleCallbackListener(
            true, true,
            inAppMessageBlocklist
        )
    }

    fun setBrazeDeeplinkHandler() {
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(
            CustomBrazeDeepLinkHandler
        )
    }

    /**
     * Subscribes to Braze push events on the given context, which is the application context when
     * called from initSdk.
     */
    private fun createCustomPushCallback(context: Context) {
        Braze.getInstance(context)
            .subscribeToPushNotificationEvents(object : IEventSubscriber<BrazePushEvent> {
                override fun trigger(event: BrazePushEvent) {
                    val extras = event.notificationPayload.brazeExtras

                    // Only pushes whose Braze extras contain IS_SERVER_EVENT log "IAM Trigger",
                    // carrying the CAMPAIGN_NAME extra as campaign_name.
                    if (extras.containsKey("IS_SERVER_EVENT")) {
                        val properties = BrazeProperties()
                        properties.addProperty("campaign_name", extras.getString("CAMPAIGN_NAME"))
                        Braze.getInstance(context).logCustomEvent("IAM Trigger", properties)
                    }

                }
            })
    }

    fun initBrazeLogger() {
        BrazeLogger.logLevel = Log.VERBOSE
    }

    fun setBrazeImageLoader(context: Context) {
        Braze.getInstance(context).imageLoader = GlideBrazeImageLoader()
    }

    /**
     * Every routing path in setDeepLinkOnLaunch and parseUserName ends here, so the last stored
     * link replaces any earlier one.
     */
    fun setDeepLink(deepLink: String) {
        Interactors.preferences.deeplink = deepLink
    }

    /**
     * Must run before follow/unfollow events are emitted, because subscribeToBrazeEvents starts
     * the only collector and earlier emissions are lost.
     */
    fun initSdk(
        contextActivity: Context,
        clinkGenerator: LinkGenerator?,
        shareProfileGenerator: LinkGenerator?,
    ) {
        val application = contextActivity.applicationContext
        // Keeps the application context rather than the activity passed in, so the weak reference
        // stays valid after that activity closes.
        appContext = WeakReference(application)
        this.clinkGenerator = clinkGenerator
        this.shareProfileGenerator = shareProfileGenerator
        // Clearing the video cache runs off the main thread, so initSdk returns before the cache
        // is empty.
        backgroundTaskNotMain {
            FeedsVideoCache.deleteCache()
        }
        createCustomPushCallback(application)
        // Runs after appContext is set, so the collector can resolve a context for the first event
        // it receives.
        subscribeToBrazeEvents()
    }

    /**
     * Same payload as sendGoogleSignedUp, with an extra LastName field from CreateUserDto; missing
     * values become "NULL".
     */
    fun sendNormalUserBrazeEvent(
        context: WeakReference<Context>,
        userBody: CreateUserDto,
        date: String,
    ) {
        context.get()?.run {
            val brazeInstance = Braze.getInstance(this)
            val trackingJson = JSONObject()
                .put("Email", userBody.email ?: "NULL")
                .put(
                    "FirstName",
                    userBody.firstName ?: "NULL"
                )
                .put("LastName", userBody.lastName ?: "NULL")
                .put(
                    "Gender",
                    userBody.gender ?: "NULL"
                )
                .put("Dob ", userBody.birthday ?: "NULL")
                .put(
                    "Phone",
                    userBody.phoneNumber.countryCode + userBody.phoneNumber.number
                )
                .put(
                    "SignedUpReferralCode",
                    userBody.signedUpReferralCode ?: "NULL"
                )
                .put(
                    "creatorId",
                    userBody.signedUpReferralCode ?: "NULL"
                )
                .put(
                    "PushSubscribe",
                    if (userBody.optInEmailNotifications == true) "Subscribed" else "Unsubscribed"
                )
                .put(
                    "DateTime",
                    date
                )
                .put(
                    "EventName",
                    "user_onboarded_v2"
                )
                .put(
                    "EmailSubscribe",
                    if (userBody.optInEmailNotifications == true) "Subscribed" else "Unsubscribed"
                )
            brazeInstance.logCustomEvent(
                "user_onboarded_v2",
                BrazeProperties(trackingJson)
            )
        }

    }

    /**
     * The property name is configurable, and the event name is also repeated in the payload as
     * EventName. For example, the defaults with "fr" send citizen_language with language set to
     * fr.
     */
    fun sendLanguageChangeEventToBraze(
        context: Context,
        eventName: String = "citizen_language",
        property: String = "language",
        languageCode: String,
    ) {
        val brazeInstance = Braze.getInstance(context)
        val trackingJson = JSONObject()
            .put("EventName", eventName)
            .put(property, languageCode)

        brazeInstance.logCustomEvent(
            eventName,
            BrazeProperties(trackingJson)
        )
    }

    /**
     * Builds a slide-up message with only its text set and hands it to the shared in-app message
     * manager, which decides when it is shown.
     */
    fun displayBrazeInAppMessage(msg: String) {
        val inAppMessage = InAppMessageSlideup().apply {
            this.message = msg
        }

        BrazeInAppMessageManager.getInstance().addInAppMessage(inAppMessage)
    }

}
