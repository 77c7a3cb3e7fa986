/*
 * Creates the messaging service through Robolectric, hands it a RemoteMessage built from a Bundle,
 * and reads back what the NotificationManager shadow recorded. The first test uses plain title and
 * body keys. The second uses the gcm.n.* notification keys, together with a content id and a
 * PostMention type but no URL. Both tests expect exactly one notification, with its title and text
 * taken from those keys.
 */
package com.selvatec.android.network.gcm

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.selvatec.android.AppGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push that Braze doesn't claim becomes the app's notification. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    @Test
    fun aPushWithATitleAndBodyIsShown() {
        // setupService runs the service's creation lifecycle before the message is delivered.
        val service = Robolectric.setupService(The8AppGCMListenerService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Hi"); putString("body", "You have a new follower") }))

        // allNotifications lists every notification posted in this application, so the one-element
        // list also checks that nothing else was shown.
        val shown = shadowOf(AppGraph.app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Hi" to "You have a new follower"), shown.map {
            it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        })
    }

    @Test
    fun aPostMentionPushWithoutAUrlIsShown() {
        val service = Robolectric.setupService(The8AppGCMListenerService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Ana"); putString("gcm.n.body", "mentioned you in a post")
            putString("CreatorsContentId", "c-1"); putString("NotificationType", "PostMention")
        }))

        val shown = shadowOf(AppGraph.app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Ana" to "mentioned you in a post"), shown.map {
            it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        })
    }
}
