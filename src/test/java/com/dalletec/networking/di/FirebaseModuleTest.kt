package com.dalletec.networking.di

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The test doesn't start App: a plain Application initialises Firebase as App.onCreate does.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseModuleTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun firebaseStartsFromTheAppResourcesAndTheModuleGivesMessagingAndInstanceId() {
        val app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        assertEquals("posture-local", app!!.options.projectId)

        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(firebaseModule)
        }.koin
        assertNotNull(koin.get<FirebaseMessaging>())
        assertNotNull(koin.get<FirebaseInstanceId>())
    }
}
