package com.pelrivik.settings

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dalletec.business.service.user.UserService
import com.dalletec.database.PelriVikDB
import com.dalletec.di.modules.appModule
import com.dalletec.di.repositoryModule
import com.dalletec.di.servicesModule
import com.dalletec.di.useCaseModule
import com.dalletec.domain.model.User
import com.dalletec.networking.di.firebaseModule
import com.dalletec.networking.di.networkingModule
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.custom.dialog.InfoDialog
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.pelrivik.settings.di.settingsModule
import com.pelrivik.settings.ui.SettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The settings screen on the app's own Koin modules (the test doesn't start App: a plain
// Application hosts them).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsActivityTest {

    private lateinit var koin: Koin
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PelriVikDB::class.java)
        .allowMainThreadQueries().build()

    @Before
    fun start() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                appModule, useCaseModule, servicesModule, networkingModule, repositoryModule, firebaseModule, settingsModule,
                // The database part of App's own module.
                module {
                    single { db.postureDao() }
                    single { db.dynamicFeatureDao() }
                    single { db.dynamicComponentsKeyValueDao() }
                    single { db.customResultDao() }
                    single { db.postureComponentDao() }
                    single { db.dynamicComponentDao() }
                    single { db.dynamicAnalysisDao() }
                    single { db.patientDao() }
                    single { db.analysisDao() }
                    single { db.userDao() }
                },
            )
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        db.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun confirmingTheAccountDeletionDeletesTheAccountForgetsTheUserAndClosesTheApp() {
        val auth = koin.get<FirebaseAuth>()
        auth.signInWithCustomToken("u1")
        val users = koin.get<UserService>()
        runBlocking { users.saveUser(User(email = "ana@example.com")) }

        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        activity.viewModel.accountMessage.postUnitEvent()
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<InfoDialog>().single()
        assertNotNull(dialog)

        activity.onConfirm("DELETE_TAG", true)
        idle()

        assertNull(auth.currentUser)
        assertNull(users.getCurrentUser())
        assertTrue(activity.isFinishing)
    }
}
