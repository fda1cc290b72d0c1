package com.dalletec.firebase

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dalletec.business.service.user.UserService
import com.dalletec.domain.model.User
import com.dalletec.presentation.ui.launch.LaunchActivity
import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The manifest's messaging service under App, started with the intents that Messaging delivers.
 */
@RunWith(RobolectricTestRunner::class)
class AppFirebaseServiceTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
    }

    @After
    fun stop() = stopKoin()

    /** The service that the manifest names for Messaging's events, started with the intent. */
    private fun deliver(intent: Intent) {
        val service = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .single().serviceInfo.name
        assertEquals(AppFirebaseService::class.java.name, service)
        Robolectric.buildService(AppFirebaseService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun aMessageWithANotificationIsShownAndOpensTheAppWithItsData() {
        deliver(
            Intent(FirebaseMessagingService.ACTION_RECEIVE)
                .putExtra("gcm.n.title", "New exercises")
                .putExtra("gcm.n.body", "Three new routines for the lower back")
                .putExtra("from", "/topics/news")
                .putExtra("deeplink", "exercises")
        )

        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New exercises", shadowOf(notification).contentTitle)
        assertEquals("Three new routines for the lower back", shadowOf(notification).contentText)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, opens.component!!.className)
        assertEquals("exercises", opens.getStringExtra("deeplink"))
        assertTrue(!opens.hasExtra("from"))
    }

    @Test
    fun aNewTokenIsStoredOnTheSignedInUserAndItsUploadScheduled() {
        val users = GlobalContext.get().get<UserService>()
        runBlocking { users.saveUser(User(uid = "uid-ana", id = "uid-ana", email = "ana@example.com", token = "")) }

        // Work left by earlier tests of the process goes first.
        WorkManager.getInstance(app).apply { cancelAllWork().result.get(); pruneWork().result.get() }
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "push-token-1"))

        fun upload() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("UserSyncWorker").get()
        val end = System.currentTimeMillis() + 5000
        while (upload().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("push-token-1", users.getCurrentUser()?.token)
        assertTrue(upload().isNotEmpty())
    }
}
