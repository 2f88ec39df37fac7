/*
 * Calls MessagingService directly on a Robolectric-made instance, using RemoteMessage bundles
 * built by hand. The results are read from the shadow NotificationManager and from the log. JUnit
 * makes a new instance for each test, so each test gets its own service.
 */
package com.velnevio.eslive

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.velnevio.eslive.service.MessagingService
import com.velnevio.eslive.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Push messages become notifications. */
@RunWith(ProvidersRunner::class)
class MessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val service = Robolectric.setupService(MessagingService::class.java)

    @Test
    fun notificationMessageIsPostedAndOpensTheApp() {
        service.onNewToken("token-1")
        // The token only has to show up as this exact log message.
        assertTrue(ShadowLog.getLogs().any { it.msg == "sendRegistrationTokenToServer(token-1)" })
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // These keys make RemoteMessage treat the bundle as a notification message carrying a
            // title and a body.
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Doors open")
            putString("gcm.notification.body", "Hall A at nine")
        }))
        // single() fails if the service made no channel or more than one.
        assertEquals("default", notifications.notificationChannels.single().id)
        val notification = notifications.allNotifications.single()
        val extras = notification.extras
        // Checks the mapping: the short app name becomes the title, the message title becomes the
        // text and the message body becomes the sub text.
        assertEquals(listOf(app.getString(R.string.app_name_short), "Doors open", "Hall A at nine"),
            listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT, Notification.EXTRA_SUB_TEXT).map { extras.getCharSequence(it).toString() })
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun dataOnlyMessagePostsNothing() {
        // This bundle has only a data key and no notification keys.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("score", "10") }))
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
