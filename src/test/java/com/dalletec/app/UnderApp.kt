/*
 * A JUnit rule that brings each test to a known start and tears it down afterwards, plus helpers
 * for the calls tests repeat. before resets sign-in, Remote Config, the stored data and
 * FileProvider's cache; after stops Koin and the local server and drops the database instance. The
 * helpers sign a user in and sync them, start screens and read analytics events from the log. They
 * also drive the main looper until a condition holds, alternating virtual looper time with real
 * sleeps so that work on other threads can finish.
 */
package com.dalletec.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService
import com.dalletec.business.usecase.sync_files.UploadUserUseCase
import com.dalletec.database.PelriVikDB
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.User
import com.dalletec.domain.model.UserProfile
import com.dalletec.presentation.ui.PermissionActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * A test under App, which Robolectric creates for each test and which starts Koin with all its
 * modules: the local REST server runs, WorkManager is initialised (once a process: Robolectric
 * doesn't install its content provider), nobody is signed in, Remote Config has no values and the
 * database is empty. App keeps its database for the process (PelriVikDB.INSTANCE), so it is
 * emptied before the test and dropped after it, and the next App opens a fresh file.
 */
class UnderApp : ExternalResource() {

    val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * GlobalContext.get() throws if no Koin is started, so koin is usable only while App's context
     * runs, from before until after stops it.
     */
    val koin: Koin get() = GlobalContext.get()

    override fun before() {
        LocalServer.start()
        // WorkManager.initialize throws when called twice, hence the check.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        FirebaseAuth.getInstance().signOut()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        // Run on the IO dispatcher, off the test thread.
        runBlocking(Dispatchers.IO) { koin.get<PelriVikDB>().clearAllTables() }
        koin.get<UserService>().clearUser()
        // FileProvider keeps the folders of the first app that asked it (an earlier test's).
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    override fun after() {
        // The next test's App starts Koin again, which would fail while this context is still
        // running.
        stopKoin()
        PelriVikDB.INSTANCE = null
        LocalServer.stop()
    }

    /** The state a finished sign-in leaves: the session, the stored user with the terms accepted. */
    fun signIn(uid: String, email: String, name: String = "") {
        // One timestamp serves both acceptances.
        val now = getNowMillis()
        koin.get<PreferencesService>().run {
            save()
            markWhatsNewSeen()
        }
        val profile = UserProfile(dateAcceptedTermsOfUse = now, dateAcceptedPrivacyPolicy = now)
        runBlocking { koin.get<UserService>().saveUser(User(uid = uid, id = uid, name = name, email = email, profile = profile)) }
        FirebaseAuth.getInstance().signInWithCustomToken(uid)
    }

    /** The user's sync, as the scheduled UserSyncWorker runs it: the user's document in app_users after it. */
    fun syncUser(uid: String): DocumentSnapshot {
        // Invokes the use case with Unit as its input, blocking until it returns.
        runBlocking { koin.get<UploadUserUseCase>()(Unit) }
        return FirebaseFirestore.getInstance().collection("app_users").document(uid).get().result
    }

    /**
     * A screen of the app (the app's navigation classes start the next screen from the current
     * one); the permission screen does nothing by itself.
     */
    fun screen(): PermissionActivity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()

    /** Runs the main looper, past the next frame (bindings run on it). */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Calls go over HTTP and the IO dispatcher: the main looper runs until the condition holds. */
    fun waitFor(millis: Long = 15000, condition: () -> Boolean) {
        // Deadline in real time, 15 seconds by default.
        val end = System.currentTimeMillis() + millis
        do {
            // idleFor advances the main looper's clock by 50 ms and runs what falls due; the sleep
            // gives real time to HTTP and IO threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        } while (!condition() && System.currentTimeMillis() < end)
        // The condition is checked once more, so a timeout fails with an assertion rather than
        // returning quietly.
        assertTrue(condition())
    }

    /** The intent of the screen that the app started last, which must be of the given type. */
    fun started(type: Class<*>): Intent {
        // peek only looks; the next line takes the start off the queue, so a second call sees the
        // following one.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        // Compares class names, so the intent must target that exact class, not a subclass.
        assertEquals(type.name, intent.component?.className)
        return intent
    }

    /** The screen that the app started last, opened. */
    fun <T : Activity> opened(type: Class<T>): T = Robolectric.buildActivity(type, started(type)).setup().get()

    /** The names of the analytics events that the app's analytics service logged, in order. */
    fun events(): List<String> = ShadowLog.getLogsForTag("Analytics").map { it.msg.lines()[2] }
}

/** Calls go over HTTP and the IO dispatcher: the main looper runs until the condition holds. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    // Unlike the member waitFor, the condition is tested before any idling, so one that is already
    // true returns without running the looper.
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    assertTrue(condition())
}
