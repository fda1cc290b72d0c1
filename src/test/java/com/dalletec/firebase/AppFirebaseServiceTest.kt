/*
 * Runs the manifest's messaging service under Robolectric. It first checks that this service is
 * the only one registered for the messaging event action. It then creates the service with the
 * intent Messaging would deliver and sends it one start command. One test follows a notification
 * message from the posted notification, through the launcher, to the main screen and the link's
 * screen. The other delivers a new token and waits until it is stored on the user and uploaded by
 * the user sync work.
 */
package com.dalletec.firebase

import android.app.NotificationManager
import android.content.Intent
import androidx.work.WorkManager
import com.dalletec.app.UnderApp
import com.dalletec.business.service.user.UserService
import com.dalletec.domain.commons.extensions.getRequiredPermissions
import com.dalletec.domain.model.User
import com.dalletec.home.ui.PostureMainActivity
import com.dalletec.presentation.ui.goniometer.GoniometerActivity
import com.dalletec.presentation.ui.launch.LaunchActivity
import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The manifest's messaging service under App, started with the intents that Messaging delivers.
 */
@RunWith(RobolectricTestRunner::class)
class AppFirebaseServiceTest {

    @get:Rule
    val run = UnderApp()

    private val app get() = run.app

    /** The service that the manifest names for Messaging's events, started with the intent. */
    private fun deliver(intent: Intent) {
        // Queries by action within this package only. single fails if the manifest registers none
        // or more than one.
        val service = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .single().serviceInfo.name
        assertEquals(AppFirebaseService::class.java.name, service)
        // The intent reaches the service through this start command, with flags 0 and start id 1.
        Robolectric.buildService(AppFirebaseService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun aMessageWithANotificationIsShownAndOpensTheScreenOfItsLink() {
        // The gcm.n.title and gcm.n.body extras carry the notification's title and body. deeplink
        // and from ride along as data.
        deliver(
            Intent(FirebaseMessagingService.ACTION_RECEIVE)
                .putExtra("gcm.n.title", "New exercises")
                .putExtra("gcm.n.body", "Three new routines for the lower back")
                .putExtra("from", "/topics/news")
                .putExtra("deeplink", "app://inclinometer")
        )

        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New exercises", shadowOf(notification).contentTitle)
        assertEquals("Three new routines for the lower back", shadowOf(notification).contentText)
        // The notification's content intent opens the launcher. It carries the deeplink extra but
        // not the sender's from extra.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, opens.component!!.className)
        assertEquals("app://inclinometer", opens.getStringExtra("deeplink"))
        assertTrue(!opens.hasExtra("from"))

        // Tapped by a signed-in user: the launcher passes the link on to the main screen, which opens it.
        run.signIn("uid-ana", "ana@example.com")
        shadowOf(app).grantPermissions(*getRequiredPermissions())
        Robolectric.buildActivity(LaunchActivity::class.java, opens).setup()
        run.opened(PostureMainActivity::class.java)
        run.started(GoniometerActivity::class.java)
    }

    @Test
    fun aNewTokenIsStoredOnTheSignedInUserAndReachesTheCloudWithItsSync() {
        val users = run.koin.get<UserService>()
        // The user as an earlier sync left it: nothing due.
        runBlocking { users.saveUser(User(uid = "uid-ana", id = "uid-ana", email = "ana@example.com", token = "", shouldSync = false)) }

        // Work left by earlier tests of the process goes first.
        WorkManager.getInstance(app).apply { cancelAllWork().result.get(); pruneWork().result.get() }
        // No sync was pending, so unique work named UserSyncWorker can only come from this token.
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "push-token-1"))

        // Looks up the unique work by name. The list is empty until something enqueues it.
        fun upload() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("UserSyncWorker").get()
        // Both conditions are checked, since the token's storage and the queued work each complete
        // on their own. Waits up to 5000 ms.
        run.waitFor(5000) { upload().isNotEmpty() && users.getCurrentUser()?.token == "push-token-1" }
        // syncUser reads back what the sync wrote for the uid, so the token there shows the upload
        // ran.
        assertEquals("push-token-1", run.syncUser("uid-ana").get("token"))
    }
}
