/*
 * Receives Firebase Cloud Messaging callbacks and turns an incoming notification payload into a
 * system notification on the "default" channel. Each received message first registers that
 * channel, then posts a notification whose tap reopens MainActivity. New registration tokens are
 * passed to sendRegistrationToServer, which writes them to the Timber debug log.
 */
package com.velnevio.eslive.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.velnevio.eslive.R
import com.velnevio.eslive.ui.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Random
import timber.log.Timber

class MessagingService() : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MessagingService"
    }

    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }

    /**
     * Messages with no notification part post nothing. The channel is registered before posting
     * because, on API 26 and above, a notification sent to a channel that was never created is not
     * shown.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        createNotificationChannel()
        if(remoteMessage.notification != null) {
            generateNotification(applicationContext, remoteMessage.notification!!.title!!, remoteMessage.notification!!.body!!)
        }
    }

    private fun sendRegistrationToServer(token: String) {
        Timber.d("sendRegistrationTokenToServer($token)")
    }

    /**
     * The app's short name becomes the notification title, the message title becomes the content
     * text and the message body becomes the subtext. On API levels below 26 nothing is posted.
     */
    private fun generateNotification(context: Context, title: String, msg: String) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(context, MainActivity::class.java)
        // If MainActivity is already in the task, these flags bring that instance forward and
        // clear the activities above it instead of starting another copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This channel id must match the one registered in createNotificationChannel, or the
            // notification has no channel to go to.
            val builder = Notification.Builder(context, "default")
                .setContentTitle(context.getString(R.string.app_name_short))
                .setContentText(title)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSubText(msg)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
            // A random id from 0 to 4999 keeps a new notification from replacing an earlier one
            // unless both draw the same id.
            notificationManager.notify(Random().nextInt(5000), builder.build())
        }
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("default", name, importance)
            channel.description = description
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
