/*
 * Handles Firebase Cloud Messaging callbacks: a message with a notification payload is shown as a
 * system notification that opens LaunchActivity with the message data as extras, and a refreshed
 * token is written to the current user. Both services are injected lazily by Koin, so they are
 * resolved on first use.
 */
package com.dalletec.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.dalletec.infrastructure.coroutines.launch
import com.dalletec.posture.R
import com.dalletec.presentation.ui.launch.LaunchActivity
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import com.dalletec.business.service.user.UserService
import work.WorkManagerService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppFirebaseService : FirebaseMessagingService(), KoinComponent {

    private val pushRegistrar: WorkManagerService by inject()
    private val userRepository: UserService by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only messages with a notification payload post a notification; all others are dropped
        // without any output.
        remoteMessage.notification?.let { notification ->
            // The message's custom data: string values only, without keys starting with "google."
            // or "gcm." and without "from", "message_type" and "collapse_key".
            val data = remoteMessage.data
            val intent = Intent(applicationContext, LaunchActivity::class.java)
            val bundle = bundleOf()
            // Each data entry becomes a string extra on the intent, so LaunchActivity can read the
            // payload under the same keys.
            for (s in data.keys) {
                intent.putExtra(s, data[s])
            }
            intent.putExtras(bundle)

            // From Android 12 (S) a PendingIntent must state its mutability, hence FLAG_MUTABLE;
            // with request code 0 and FLAG_UPDATE_CURRENT, a later message reuses the same
            // PendingIntent and replaces its extras.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    applicationContext, 0, intent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            builder.setSmallIcon(R.drawable.app_new_logo)
            builder.setContentTitle(notification.title)
            builder.setContentText(notification.body ?: "")
            builder.setAutoCancel(true)
            builder.setSound(sound)
            builder.setContentIntent(pendingIntent)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist from Android 8 (O); creating a channel whose ID already
            // exists does not reset user-changed settings such as importance, so this runs on
            // every message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
            }

            // The fixed ID means each new notification replaces the previous one still shown
            // instead of stacking.
            notificationManager.notify(NOTIFICATION_ID, builder.build())
        }
    }

    override fun onNewToken(token: String) {
        launch {
            // Without a current user the new token is not stored and no sync is scheduled; with
            // one, the user is saved before the sync is scheduled.
            userRepository.getCurrentUser()?.let {
                userRepository.updateUser(it.copy(token = token))
                pushRegistrar.scheduleSync()
            }
        }
    }

    companion object {
        private const val CHANNEL_ID = "PelriVikChannelID"
        private const val CHANNEL_NAME = "PrincipalChannel"
        private const val NOTIFICATION_ID = 666
    }
}
