/*
 * Receives Firebase push messages and token refreshes, turns app-specific payloads into a system
 * notification, and routes taps to in-app screens. onMessageReceived lets Braze handle the message
 * first, then sends anything Braze does not claim by payload keys to the Braze-style parser, a
 * silent upload-finished event, the mention parser or the generic parser. The parsers check the
 * notifications-enabled preference and call buildAndSendNotification, which creates the channel,
 * wraps the companion getNotificationIntent result in a PendingIntent and posts it. onNewToken
 * stores the token, forwards it to AppsFlyer and re-registers device info when session and API
 * tokens both exist.
 */
package com.selvatec.android.network.gcm

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.appsflyer.AppsFlyerLib
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welledor.sdk.R
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.Cloud8Type
import com.selvatec.android.navigationManager.NavigateToMeProfilePendingRequests
import com.selvatec.android.navigationManager.NavigateToSinglePost
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.navigationManager.NavigationToSponsorTree
import com.selvatec.android.navigationManager.NavigationToWallet
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.ui.social.uploadContent.utils.UploadWorkerEvents
import com.selvatec.android.utils.DeviceInfoUtils

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.ref.WeakReference

import timber.log.Timber

class The8AppGCMListenerService : FirebaseMessagingService(), KoinComponent {
    /**
     * Both interactors are resolved through Koin by delegation. Preferences holds the
     * notifications switch, deep link and token fields read and written below, and the cache is
     * invalidated before notifications are posted.
     */
    private val preferencesInteractor: IPreferencesInteractor by inject()
    private val preferencesCache: IPreferencesCacheInteractor by inject()

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun buildAndSendNotification(
        title: String?,
        msg: String?,
        cloud8Type: String,
        notificationType: String,
        campaignId: String,
        url: String?
    ) {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        Timber.d("sendNotification() type: $notificationType  Cloud type: $cloud8Type")
        // The channel is created on every notification on API 26 and above. The builder below uses
        // the same "Main" ID, so notifications on those versions land in this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(
                "Main",
                "My Notifications",
                importance
            )
            notificationChannel.setDescription("Channel description")
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val pendingIntent = getNotificationIntent(cloud8Type, notificationType, campaignId, url)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, "Main")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(msg)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        // The notification is posted unless title and msg are both non-null and empty, and a null
        // value counts as present. For example, title "" with msg null posts, while title "" with
        // msg "" does not.
        if (title?.isEmpty() != true || msg?.isEmpty() != true) {
            // The fixed ID 0 means each new notification replaces the one currently shown instead
            // of stacking.
            notificationManager.notify(0, notificationBuilder.build())
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun getNotificationIntent(
        cloud8Type: String,
        notificationType: String,
        campaignId: String,
        url: String?
    ): PendingIntent {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // slot whose intent extras are replaced by the latest one.
        return PendingIntent.getActivity(
            this, 0, getNotificationIntent(
                WeakReference(this), cloud8Type, notificationType, url
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // First, parse the GCM message as appboy push.
        val isPush =
            BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, message)
        if (!isPush) {
            try {
                val data: Map<String, String> = message.data
                // Branches are tested in order and only the first match runs, so a payload with
                // the Braze title key is always handled as Braze even if it also carries
                // NotificationType or body keys. A payload matching no branch is dropped without a
                // notification.
                when {
                    data.containsKey(KEY_TITLE_braze) -> {
                        parseNotificationPayloadForBraze(data)
                    }

                    data.containsKey(KEY_NOTIFICATION_TYPE)
                            && data[KEY_NOTIFICATION_TYPE] == MEDIA_COMPLETED -> {
                        parseMediaCompletedSilentPush(data)
                    }

                    data.containsKey(mentionNotificationCreatorContentId) -> {
                        // The cache is invalidated before parsing, so this happens even when
                        // notifications are disabled and nothing is shown.
                        preferencesCache.invalidateCacheAllNotifications()
                        parseMentionNotification(data, message)
                    }

                    data.containsKey(KEY_MSG)
                            || data.containsKey(KEY_URL) -> {
                        preferencesCache.invalidateCacheAllNotifications()
                        parseWeare8Notification(data, message)
                    }
                }
            } catch (e: Throwable) {
                // If the GCM push payload fails to parse or otherwise causes an error, catch it here
                Timber.d(e, "We didn't send the notification because ${e.message}")
            }
        }
    }

    private fun parseMediaCompletedSilentPush(
        data: Map<String, String>
    ) {
        // A missing PostId becomes an empty string in the Finish event, and this silent push never
        // shows a notification.
        val postId = data[POST_ID]
        UploadHelper.sendFinishedEvent(Triple(postId.orEmpty(), null, UploadWorkerEvents.Finish))
    }

    private fun parseMentionNotification(
        data: Map<String, String>,
        remoteMessage: RemoteMessage
    ) {
        val creatorsContentId = data[mentionNotificationCreatorContentId]

        // Only an explicit true passes this check. Title and body come from the message's
        // notification block rather than the data map, cloud8Type is fixed to "TypeOfMention", and
        // the creators content id fills the campaignId slot.
        if (preferencesInteractor.notificationsEnabled == true) {
            buildAndSendNotification(
                remoteMessage.notification?.title,
                remoteMessage.notification?.body,
                "TypeOfMention",
                data[KEY_NOTIFICATION_TYPE].orEmpty(),
                creatorsContentId.orEmpty(),
                data[KEY_URL]
            )
        }
    }

    private fun parseNotificationPayload(data: Map<String, String>) {
        if (preferencesInteractor.notificationsEnabled == true) {
            val msg: String? = data[KEY_MSG]
            val title: String? = data[KEY_TITLE]
            val cloud8Type: String = data[KEY_CLOUD8_TYPE].orEmpty()
            val notificationType: String = data[KEY_NOTIFICATION_TYPE].orEmpty()
            // A missing CampaignId defaults to "0".
            val campaignId: String = data[KEY_CAMPAIGN_ID] ?: "0"
            val url = data[KEY_URL]

            // A non-blank url replaces the payload's Cloud8Type with Cloud8Type.link, so a payload
            // carrying both a Cloud8Type and a url is treated as a link.
            buildAndSendNotification(title, msg,
                    if(!url.isNullOrBlank()) Cloud8Type.Link else cloud8Type,
                    notificationType,
                campaignId, url)
        }
    }

    /**
     * Reads title, body and deep link under the short Braze keys, while Cloud8Type,
     * NotificationType and CampaignId use the same keys as the generic parser.
     */
    private fun parseNotificationPayloadForBraze(data: Map<String, String>) {
        if (preferencesInteractor.notificationsEnabled == true) {
            val title: String? = data[KEY_TITLE_braze]
            val msg: String? = data[KEY_BODY_braze]
            var cloud8Type: String = data[KEY_CLOUD8_TYPE] ?: ""
            val notificationType: String = data[KEY_NOTIFICATION_TYPE] ?: ""
            val campaignId: String = data[KEY_CAMPAIGN_ID] ?: "0"
            val url = data[KEY_DEEP_LINK_braze]

            // Unlike parseNotificationPayload, a non-blank deep link is also stored in preferences
            // before the type is switched to link.
            if(!url.isNullOrBlank()) {
                preferencesInteractor.deeplink = url
                cloud8Type = Cloud8Type.Link
            }

            buildAndSendNotification(title, msg, cloud8Type, notificationType, campaignId, url)
        }
    }

    private fun parseWeare8Notification(
        data: Map<String, String>,
        remoteMessage: RemoteMessage
    ) {
        parseNotificationPayload(data)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        try {
            // The flag is cleared first, so a skipped or failed device update leaves it false. It
            // becomes true only inside the updateDeviceInfo callback.
            preferencesInteractor.gcmRegistered = false
            preferencesInteractor.pushToken = token
            val appsFlyerInstance = AppsFlyerLib.getInstance()
            appsFlyerInstance.updateServerUninstallToken(applicationContext, token)

            // Without both a session and an API token, the new token is only stored and AppsFlyer
            // is updated, and gcmRegistered stays false.
            if (preferencesInteractor.sessionToken.isNotEmpty() && preferencesInteractor.apiToken.isNotEmpty()) {
                DeviceInfoUtils.updateDeviceInfo() {
                    preferencesInteractor.gcmRegistered = true
                }
            }
        } catch (e: Throwable) {
            // Token registration failures are ignored
        }
    }

    companion object {
        /**
         * Keys are matched case-sensitively against the push data map.
         */
        private const val KEY_TITLE = "title"
        private const val KEY_MSG = "body"
        private const val KEY_URL = "url"
        private const val KEY_CLOUD8_TYPE = "Cloud8Type"
        private const val KEY_NOTIFICATION_TYPE = "NotificationType"
        private const val KEY_CAMPAIGN_ID = "CampaignId"
        private const val CREATORS_CONTENT_ID = "creatorsContentId"

        private const val POST_ID = "PostId"

        /**
         * When this key is present, onMessageReceived takes the mention branch, provided the Braze
         * and media-completed checks did not match first.
         */
        private const val mentionNotificationCreatorContentId = "CreatorsContentId"

        // Keys braze
        private const val KEY_TITLE_braze = "t"
        private const val KEY_BODY_braze = "a"
        private const val KEY_DEEP_LINK_braze = "uri"

        /**
         * The NotificationType value that marks a silent upload-finished push.
         */
        private const val MEDIA_COMPLETED = "MediaCompleted"

        private fun openSponsorTree(context: WeakReference<Context>): Intent {
            return SDKInternal.navigate(NavigationToSponsorTree(), context, NavigationData())
        }

        /**
         * Maps Cloud8Type and NotificationType to the Intent a tap opens. Cloud8Type.newOffers
         * takes priority over any NotificationType and yields the sponsor tree, or null once the
         * weak context has been cleared. Otherwise NotificationType selects a single post, the
         * wallet, or the blank Intent.
         */
        internal fun getNotificationIntent(
            context: WeakReference<Context>,
            cloud8Type: String?,
            notificationType: String,
            url: String?
        ): Intent? {
            // Starts as the app's launch intent with the push's type and url, which is what
            // friendRequest and unknown notification types get back: the launcher routes them.
            var intent: Intent? = context.get()?.let { it.packageManager.getLaunchIntentForPackage(it.packageName) ?: Intent() }
                ?.putExtra(KEY_NOTIFICATION_TYPE, notificationType)?.putExtra(KEY_URL, url)
            if (cloud8Type == Cloud8Type.NewOffers) {
                intent = context.get()?.let {
                    openSponsorTree(WeakReference(it))
                }
            } else {
                when (notificationType) {
                    "PostMention" -> {
                        // The post id is the pid query parameter of url, and a url without it
                        // gives an empty the post id.
                        val pid = url?.let { Uri.parse(it).getQueryParameter("pid") }
                        return SDKInternal.navigate(
                            NavigateToSinglePost(),
                            context,
                            NavigationData(extraId = pid.orEmpty())
                        )
                    }

                    "friendRequest" -> {
                        // The navigation result is not used; the empty intent is returned
                        SDKInternal.navigate(
                            NavigateToMeProfilePendingRequests(),
                            context,
                            NavigationData()
                        )
                        return intent
                    }

                    "CommentMention", "ReplyMention" -> {
                        // The raw url is stored as SDKInternal.deepLink before navigating, which
                        // the PostMention branch does not do.
                        SDKInternal.setDeepLink(url.orEmpty())

                        val pid = url?.let { Uri.parse(it).getQueryParameter("pid") }

                        intent = SDKInternal.navigate(
                            NavigateToSinglePost(),
                            context,
                            NavigationData(extraId = pid.orEmpty())
                        )
                    }

                    "receivedPayment" -> {
                        return SDKInternal.navigate(
                            NavigationToWallet(), context, NavigationData()
                        )
                    }

                    else -> return intent
                }
            }
            // Only the newOffers branch and the comment or reply mention branch reach this point,
            // because every other case returns early.
            return intent
        }
    }
}
