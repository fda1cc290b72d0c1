package com.dalletec.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.compose.ui.text.platform.d_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.dalletec.infrastructure.coroutines.launch
import com.dalletec.posture.R
import com.dalletec.presentation.ui.launch.LaunchActivity
import n0.a_2
import td.v_2
import td.y_2
import y1.q_2
import com.dalletec.business.service.user.UserService
import work.WorkManagerService
import org.koin.core.KoinComponent
import org.koin.core.inject

class AppFirebaseService : FirebaseMessagingService(), KoinComponent {

    private val pushRegistrar: WorkManagerService by inject()
    private val userRepository: UserService by inject()

    override fun onMessageReceived(remoteMessage: y_2) {
        if (remoteMessage.f == null && v_2.l(remoteMessage.c)) {
            remoteMessage.f = y_2.b_2(v_2(remoteMessage.c), null)
        }

        // Only messages for which this value is non-null post a notification; all others are
        // dropped without any output.
        remoteMessage.f?.let { notification ->
            // Collect the message's custom data, skipping the reserved keys
            if (remoteMessage.d == null) {
                val extras = remoteMessage.c
                val map = a_2<String, String>()
                for (key in extras.keySet()) {
                    val value = extras.get(key)
                    // Values that are not strings are skipped.
                    if (value is String) {
                        if (!key.startsWith("google.") && !key.startsWith("gcm.") && key != "from" &&
                            key != "message_type" && key != "collapse_key"
                        ) {
                            map[key] = value
                        }
                    }
                }
                // Stored back on the message, so the key scan runs at most once per message.
                remoteMessage.d = map
            }
            val data = remoteMessage.d
            val intent = Intent(applicationContext, LaunchActivity::class.java)
            val bundle = d_2.f()
            for (s in data.keys) {
                intent.putExtra(s, data[s])
            }
            // Added after the data extras, so for a key present in both, the bundle's value
            // replaces the data value.
            intent.putExtras(bundle)

            // From API 31, PendingIntent needs an explicit mutability flag. Request code 0 with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras each time.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    applicationContext, 0, intent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val builder = q_2(applicationContext, CHANNEL_ID)
            builder.s.icon = R.drawable.app_new_logo
            builder.e(notification.a)
            builder.d(notification.b ?: "")
            builder.c(true)
            builder.g(sound)
            builder.g = pendingIntent
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
            }

            // The fixed id means each new notification replaces the previous one.
            notificationManager.notify(NOTIFICATION_ID, builder.a())
        }
    }

    override fun onNewToken(token: String) {
        launch {
            // If currentUser() returns null, the token is not saved and no sync is scheduled.
            userRepository.getCurrentUser()?.let {
                userRepository.saveUser(it.copy(dispatchId = token, isDispatchIdRegistered = true))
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
